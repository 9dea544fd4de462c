package ru.dalvoza.retail.presentation.tasks.choose.presentation;

import java.util.List;

import disposables.DisposableStore;

public final class ChooseTasksPresenterFactory implements ChooseTaskComponentImpl.Factory {
    public final ChooseTasksPresenterComponent dependencies;

    public ChooseTasksPresenterFactory(ChooseTasksPresenterComponent chooseTasksPresenterComponent) {
        this.dependencies = chooseTasksPresenterComponent;
    }

    @Override
    public final ChooseTaskComponentImpl create(List list, ChooseTaskType chooseTaskType, DisposableStore disposables) {
        // A store factory is fetched per call; the raw list and the caller's DisposableStore reach
        // the component without checks.
        return new ChooseTaskComponentImpl(this.dependencies.domainFactoryProvider.get(), list, chooseTaskType, disposables);
    }
}
