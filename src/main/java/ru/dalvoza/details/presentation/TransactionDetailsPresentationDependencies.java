package ru.dalvoza.details.presentation;

import ru.dalvoza.details.domain.TransactionDetailsStoreFactory;

public final class TransactionDetailsPresentationDependencies {

    public final P8.a_2<TransactionDetailsStoreFactory.Factory> storeFactoryProvider;

    public final P8.a_2<TransactionDetailsFormatter> presenterProvider;

    /**
     * The formatter provider comes from the data.profile.employee package. Both providers are
     * resolved only when a view model is created.
     */
    public TransactionDetailsPresentationDependencies(u8.d_2 storeFactoryProvider, ru.dalvoza.data.profile.employee.TransactionDetailsFormatterProvider presenterProvider) {
        super();
        this.storeFactoryProvider = storeFactoryProvider;
        this.presenterProvider = presenterProvider;
    }
}
