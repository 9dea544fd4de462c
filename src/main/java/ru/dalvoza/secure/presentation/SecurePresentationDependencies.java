package ru.dalvoza.secure.presentation;

import di.Provider2;
import di.ScopeRegistry;
import inject.Provider;
import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.data.promotion.PromotionProvider;
import ru.dalvoza.secure.domain.SecureAuthStoreFactory;

public final class SecurePresentationDependencies {
    /**
     * Yields a StoreHolder such as SecureDomainFactory. The store factory is built only when
     * getStore() is called on it.
     */
    public final Provider<SecureAuthStoreFactory.StoreHolder> storeHolderProvider;
    public final Provider<RxHolder> rxHolderProvider;
    public final Provider<SecureAuthView> secureAuthViewProvider;

    public SecurePresentationDependencies(
            final ScopeRegistry storeHolderProvider,
            final Provider2 rxHolderProvider,
            final PromotionProvider secureAuthViewProvider) {
        this.storeHolderProvider = storeHolderProvider;
        this.rxHolderProvider = rxHolderProvider;
        this.secureAuthViewProvider = secureAuthViewProvider;
    }
}
