package ru.dalvoza.data.catalog;

import android.content.SharedPreferences;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.domain.auth.AuthStateObservable;

/**
 * Builds a new CatalogRepository on each get(), after fetching the seven dependencies in field
 * order. No result is cached here.
 */
public final class CatalogRepositoryFactory implements u8.c_2 {
    public final P8.a_2<RxHolder> rxProvider;
    public final P8.a_2<SchedulerProvider> schedulers;
    public final P8.a_2<NetworkClient2> apiService;
    public final P8.a_2<CatalogApi> cartProvider;
    public final P8.a_2<SharedPreferences> preferencesProvider;
    public final P8.a_2<AuthStateObservable> authProvider;
    public final P8.a_2<CatalogChangeSource> storeProvider;

    /**
     * Only stores the sources. None of them is called until get(), so the order in which they are
     * passed in has no effect here.
     */
    public CatalogRepositoryFactory(u8.g_2 rxProvider, u8.g_2 schedulers, u8.g_2 apiService, u8.g_2 cartProvider, u8.g_2 preferencesProvider, u8.g_2 authProvider, u8.g_2 storeProvider) {
        this.rxProvider = rxProvider;
        this.schedulers = schedulers;
        this.apiService = apiService;
        this.cartProvider = cartProvider;
        this.preferencesProvider = preferencesProvider;
        this.authProvider = authProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        RxHolder rxProvider = this.rxProvider.get();
        SchedulerProvider schedulers = this.schedulers.get();
        NetworkClient2 apiService = this.apiService.get();
        // cartProvider yields a CatalogApi and storeProvider a CatalogChangeSource. The arguments
        // below must stay in the order the CatalogRepository constructor takes them.
        CatalogApi cartProvider = this.cartProvider.get();
        SharedPreferences preferencesProvider = this.preferencesProvider.get();
        AuthStateObservable authProvider = this.authProvider.get();
        CatalogChangeSource storeProvider = this.storeProvider.get();
        return new CatalogRepository(rxProvider, schedulers, apiService, cartProvider, preferencesProvider, authProvider, storeProvider);
    }
}
