/*
 * Creates TransactionDetailsViewModelImpl instances from per-call arguments plus a store-factory
 * Factory and a formatter fetched fresh per call.
 */
package ru.dalvoza.details.presentation;

import ru.dalvoza.domain.cart.OrderItem;

public final class TransactionDetailsPresenterFactory implements TransactionDetailsViewModelImpl.Factory {

    public final TransactionDetailsPresentationDependencies dependencies;

    public TransactionDetailsPresenterFactory(TransactionDetailsPresentationDependencies dependencies) {
        super();
        this.dependencies = dependencies;
    }

    @Override
    public final TransactionDetailsViewModelImpl create(com.arkivanov.essenty.instancekeeper.InstanceKeeper disposables, String transactionId, OrderItem stamp) {
        TransactionDetailsPresentationDependencies dependencies = this.dependencies;
        // The argument order differs from create's parameters: stamp precedes transactionId and
        // disposables goes last; their differing types keep a swap of the first two from
        // compiling.
        return new TransactionDetailsViewModelImpl(dependencies.storeFactoryProvider.get(), dependencies.presenterProvider.get(), stamp, transactionId, disposables);
    }
}
