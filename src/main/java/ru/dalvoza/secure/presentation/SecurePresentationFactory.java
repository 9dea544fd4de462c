/*
 * Creates a SecureAuthViewModelImpl per call. It uses a store holder, an RxHolder and a view
 * resolved from SecurePresentationDependencies, plus the caller's Decompose component context.
 */
package ru.dalvoza.secure.presentation;

import com.arkivanov.decompose.DefaultComponentContext;
import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.secure.domain.SecureAuthStoreFactory;

public final class SecurePresentationFactory implements SecureAuthViewModelImpl.SecureAuthComponentFactory {
    public final SecurePresentationDependencies dependencies;

    public SecurePresentationFactory(final SecurePresentationDependencies securePresentationDependencies) {
        dependencies = securePresentationDependencies;
    }

    @Override
    public final SecureAuthViewModelImpl create(final DefaultComponentContext componentContext) {
        final SecurePresentationDependencies securePresentationDependencies = dependencies;

        SecureAuthStoreFactory.StoreHolder storeHolder = securePresentationDependencies.storeHolderProvider.get();
        RxHolder rxHolder = securePresentationDependencies.rxHolderProvider.get();
        SecureAuthView view = securePresentationDependencies.secureAuthViewProvider.get();

        // The constructor takes holder, RxHolder, context, then view, which is not the order they
        // are resolved above. The view model gets the StoreHolder, so getStore() is left to it.
        return new SecureAuthViewModelImpl(storeHolder, rxHolder, componentContext, view);
    }
}
