package ru.dalvoza.data.task.packaging;

import ru.dalvoza.data.network.NetworkClient2;

/**
 * Each get() builds a new DeliveryPackagingRepository. It resolves the scheduler provider first,
 * then the network client, then the packaging API.
 */
public final class TaskPackagingProvider implements u8.c_2 {

    public final P8.a_2<ru.dalvoza.core.rx.SchedulerProvider> rxProvider;

    public final P8.a_2<NetworkClient2> networkProvider;

    public final P8.a_2<DeliveryPackagingApi> packagingProvider;

    /**
     * The packaging API comes from the packagingdi component's own provider class, not a u8.g_2.
     */
    public TaskPackagingProvider(u8.g_2 rxProvider, u8.g_2 networkProvider, packagingdi.PackagingComponentImpl.PackagingApiProvider packagingProvider) {
        super();
        this.rxProvider = rxProvider;
        this.networkProvider = networkProvider;
        this.packagingProvider = packagingProvider;
    }

    @Override
    public final Object get() {
        return new DeliveryPackagingRepository(this.rxProvider.get(), this.networkProvider.get(), this.packagingProvider.get());
    }
}
