package ru.dalvoza.data.order;

import android.content.SharedPreferences;

import appinfo.ApplicationInfo2;

import serialization.JsonSerializer;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.data.task.TaskApi;
import ru.dalvoza.data.task.TaskRepository;
import ru.dalvoza.domain.cart.CartDataSource;

// Shared provider; id selects which repository is built.
public final class OrderRepositoryFactory implements u8.c_2 {
    /**
     * The field names fit the OrderRepository branch. In the TaskRepository branch the same
     * providers carry other types, for example rxProvider yields the SchedulerProvider.
     */
    public final int id;
    public final P8.a_2 rxProvider;
    public final P8.a_2 networkProvider;
    public final P8.a_2 userProvider;
    public final P8.a_2 rxEventProvider;
    public final P8.a_2 preferencesProvider;
    public final P8.a_2 cartProvider;
    public final P8.a_2 deliveryProvider;

    /**
     * deliveryProvider is typed u8.c_2, unlike the others. It must yield PopulateListShopFromCache
     * for id 0 and PopulateOrderShopEmployee for any other id.
     */
    public OrderRepositoryFactory(u8.g_2 rxProvider, u8.g_2 networkProvider, u8.g_2 userProvider, u8.g_2 rxEventProvider, u8.g_2 preferencesProvider, u8.g_2 cartProvider, u8.c_2 deliveryProvider, int id) {
        this.id = id;
        this.rxProvider = rxProvider;
        this.networkProvider = networkProvider;
        this.userProvider = userProvider;
        this.rxEventProvider = rxEventProvider;
        this.preferencesProvider = preferencesProvider;
        this.cartProvider = cartProvider;
        this.deliveryProvider = deliveryProvider;
    }

    @Override
    public final Object get() {
        int id = this.id;
        P8.a_2 deliveryProvider = this.deliveryProvider;
        P8.a_2 cartProvider = this.cartProvider;
        P8.a_2 preferencesProvider = this.preferencesProvider;
        P8.a_2 rxEventProvider = this.rxEventProvider;
        P8.a_2 userProvider = this.userProvider;
        P8.a_2 networkProvider = this.networkProvider;
        P8.a_2 rxProvider = this.rxProvider;
        switch (id) {
            case 0:
                return new OrderRepository(
                        (RxHolder) rxProvider.get(),
                        (NetworkClient2) networkProvider.get(),
                        (OrderApi) userProvider.get(),
                        (SchedulerProvider) rxEventProvider.get(),
                        (SharedPreferences) preferencesProvider.get(),
                        (CartDataSource) cartProvider.get(),
                        (PopulateListShopFromCache) deliveryProvider.get());
            default:
                // Every id other than 0 builds TaskRepository. Each provider plays a different
                // role here, so rewiring one affects the casts in both branches.
                return new TaskRepository(
                        (SchedulerProvider) rxProvider.get(),
                        (NetworkClient2) networkProvider.get(),
                        (TaskApi) userProvider.get(),
                        (RxHolder) rxEventProvider.get(),
                        (JsonSerializer) preferencesProvider.get(),
                        (ApplicationInfo2) cartProvider.get(),
                        (PopulateOrderShopEmployee) deliveryProvider.get());
        }
    }
}
