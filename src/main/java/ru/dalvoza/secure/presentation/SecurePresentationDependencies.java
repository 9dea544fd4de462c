/*
 * Groups the providers that SecurePresentationFactory reads to assemble a SecureAuthViewModelImpl:
 * the secure auth store holder, an RxHolder and the SecureAuthView.
 */
package ru.dalvoza.secure.presentation;

import javax.inject.Provider;
import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.secure.domain.SecureAuthStoreFactory;

public final class SecurePresentationDependencies {
    /**
     * Yields a StoreHolder such as SecureDomainFactory, whose getStore() builds the store only
     * when called.
     */
    public final Provider<SecureAuthStoreFactory.StoreHolder> storeHolderProvider;
    public final Provider<RxHolder> rxHolderProvider;
    public final Provider<SecureAuthView> secureAuthViewProvider;

    public SecurePresentationDependencies(
            final Provider<SecureAuthStoreFactory.StoreHolder> storeHolderProvider,
            final Provider<RxHolder> rxHolderProvider,
            final Provider<SecureAuthView> secureAuthViewProvider) {
        this.storeHolderProvider = storeHolderProvider;
        this.rxHolderProvider = rxHolderProvider;
        this.secureAuthViewProvider = secureAuthViewProvider;
    }
}
