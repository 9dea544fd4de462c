/*
 * Holds two untyped providers that MotivationStoreFactoryProvider casts when it uses them: the
 * first to StoreFactory and the second to TransactionRepository.
 */
package ru.dalvoza.main.domain;

import javax.inject.Provider;

public final class MotivationDependencies {
    public final Provider storeFactoryProvider;
    public final Provider motivationDataProvider;

    public MotivationDependencies(final Provider storeFactoryProvider, final Provider motivationDataProvider) {
        this.storeFactoryProvider = storeFactoryProvider;
        this.motivationDataProvider = motivationDataProvider;
    }
}
