/*
 * Holds the ChooseTaskStoreFactory.Factory provider that ChooseTasksPresenterFactory reads on each
 * create.
 */
package ru.dalvoza.retail.presentation.tasks.choose.presentation;

import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStoreFactory;

public final class ChooseTasksPresenterComponent {
    public final javax.inject.Provider<ChooseTaskStoreFactory.Factory> domainFactoryProvider;


    public ChooseTasksPresenterComponent(javax.inject.Provider<? extends ChooseTaskStoreFactory.Factory> domainFactory) {
        // The method reference widens the wildcard provider's type, and each get delegates to the
        // given provider.
        this.domainFactoryProvider = domainFactory::get;
    }
}
