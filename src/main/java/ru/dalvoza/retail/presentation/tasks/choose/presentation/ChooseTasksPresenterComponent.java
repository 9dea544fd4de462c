package ru.dalvoza.retail.presentation.tasks.choose.presentation;

import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStore2;

/**
 * Holds only the store factory provider, which ChooseTasksPresenterFactory reads on every create.
 */
public final class ChooseTasksPresenterComponent {
    public final javax.inject.Provider<ChooseTaskStore2.Factory> domainFactoryProvider;


    public ChooseTasksPresenterComponent(dagger.internal.InstanceFactory domainFactory) {
        this.domainFactoryProvider = domainFactory;
    }
}
