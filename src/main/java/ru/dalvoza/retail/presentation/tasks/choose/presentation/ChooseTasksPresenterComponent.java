package ru.dalvoza.retail.presentation.tasks.choose.presentation;

import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStore2;

/**
 * Holds only the store factory provider, which ChooseTasksPresenterFactory reads on every create.
 */
public final class ChooseTasksPresenterComponent {
    public final P8.a_2<ChooseTaskStore2.Factory> domainFactoryProvider;


    public ChooseTasksPresenterComponent(u8.d_2 domainFactory) {
        this.domainFactoryProvider = domainFactory;
    }
}
