/*
 * Builds a new MotivationStoreFactory on every getFactory call. It reads both raw providers in
 * MotivationDependencies and casts their results. A provider bound to the wrong type still
 * compiles and fails here with ClassCastException, at the cast.
 */
package ru.dalvoza.main.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import transactions.TransactionRepository;

public final class MotivationStoreFactoryProvider implements MotivationStoreFactory.FactoryHolder {
    public final MotivationDependencies dependencies;

    public MotivationStoreFactoryProvider(final MotivationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final MotivationStoreFactory getFactory() {
        javax.inject.Provider provider = dependencies.storeFactoryProvider;
        Object storeFactory = provider.get();

        TransactionRepository repository = (TransactionRepository) dependencies.motivationDataProvider.get();
        return new MotivationStoreFactory(
            (StoreFactory) storeFactory, repository
        );
    }
}
