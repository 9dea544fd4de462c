/*
 * Holds the providers of the store-factory Factory and of TransactionDetailsFormatter that
 * TransactionDetailsPresenterFactory reads for every view model it creates.
 */
package ru.dalvoza.details.presentation;

import ru.dalvoza.details.domain.TransactionDetailsStoreFactory;

public final class TransactionDetailsPresentationDependencies {

    public final javax.inject.Provider<TransactionDetailsStoreFactory.Factory> storeFactoryProvider;

    /**
     * Supplies the TransactionDetailsFormatter, passed as the view model's second argument.
     */
    public final javax.inject.Provider<TransactionDetailsFormatter> presenterProvider;

    public TransactionDetailsPresentationDependencies(javax.inject.Provider<TransactionDetailsStoreFactory.Factory> storeFactoryProvider, javax.inject.Provider<TransactionDetailsFormatter> presenterProvider) {
        super();
        this.storeFactoryProvider = storeFactoryProvider;
        this.presenterProvider = presenterProvider;
    }
}
