package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.LinkPushProcessor;

public final class AddProductToCartPresentationDependencies {
    public final P8.a_2<oa.a_2> eventsProvider;
    public final P8.a_2<LinkPushProcessor.PrintEventReady> interactorProvider;
    public final P8.a_2<RxHolder> rxProvider;

    /**
     * provider is the interactor factory, provider2 the RxHolder and provider3 the events source;
     * provider2 and provider3 share a type, so swapping them still compiles.
     */
    public AddProductToCartPresentationDependencies(u8.d_2 provider, u8.g_2 provider2, u8.g_2 provider3) {
        this.interactorProvider = provider;
        this.rxProvider = provider2;
        this.eventsProvider = provider3;
    }
}
