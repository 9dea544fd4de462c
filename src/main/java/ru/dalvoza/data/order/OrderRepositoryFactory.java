/*
 * Builds either an OrderRepository (id 0) or a TaskRepository (any other id) from the same seven
 * provider slots, but each slot supplies a different type depending on the id. For id 0 the slots
 * yield RxHolder, NetworkClient2, OrderApi, SchedulerProvider, SharedPreferences, CartDataSource
 * and PopulateListShopFromCache. Otherwise they yield SchedulerProvider, NetworkClient2, TaskApi,
 * RxHolder, JsonSerializer, ApplicationInfo and PopulateOrderShopEmployee. Read a slot's type from
 * the cast for the id rather than from the field name, since only those casts check that the
 * wiring matches the id.
 */
package ru.dalvoza.data.order;

import android.content.SharedPreferences;

import appinfo.ApplicationInfo;

import json.JsonSerializer;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.data.task.TaskApi;
import ru.dalvoza.data.task.TaskRepository;
import ru.dalvoza.domain.cart.CartDataSource;

// Shared provider; id selects which repository is built.
public final class OrderRepositoryFactory implements dagger.internal.Factory {
    public final int id;
    public final javax.inject.Provider rxProvider;
    public final javax.inject.Provider networkProvider;
    public final javax.inject.Provider userProvider;
    public final javax.inject.Provider rxEventProvider;
    public final javax.inject.Provider preferencesProvider;
    public final javax.inject.Provider cartProvider;
    public final javax.inject.Provider deliveryProvider;

    /**
     * The last provider arrives as a dagger.internal.Factory rather than a Provider. It is stored
     * in the same raw Provider field type as the others.
     */
    public OrderRepositoryFactory(dagger.internal.Provider rxProvider, dagger.internal.Provider networkProvider, dagger.internal.Provider userProvider, dagger.internal.Provider rxEventProvider, dagger.internal.Provider preferencesProvider, dagger.internal.Provider cartProvider, dagger.internal.Factory deliveryProvider, int id) {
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
        javax.inject.Provider deliveryProvider = this.deliveryProvider;
        javax.inject.Provider cartProvider = this.cartProvider;
        javax.inject.Provider preferencesProvider = this.preferencesProvider;
        javax.inject.Provider rxEventProvider = this.rxEventProvider;
        javax.inject.Provider userProvider = this.userProvider;
        javax.inject.Provider networkProvider = this.networkProvider;
        javax.inject.Provider rxProvider = this.rxProvider;
        // Every get() call resolves all seven providers afresh and constructs a new repository. A
        // provider of the wrong type for the chosen id fails with a ClassCastException here, not
        // when the factory is built.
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
                return new TaskRepository(
                        (SchedulerProvider) rxProvider.get(),
                        (NetworkClient2) networkProvider.get(),
                        (TaskApi) userProvider.get(),
                        (RxHolder) rxEventProvider.get(),
                        (JsonSerializer) preferencesProvider.get(),
                        (ApplicationInfo) cartProvider.get(),
                        (PopulateOrderShopEmployee) deliveryProvider.get());
        }
    }
}
