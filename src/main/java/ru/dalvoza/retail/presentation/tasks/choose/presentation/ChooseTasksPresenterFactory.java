package ru.dalvoza.retail.presentation.tasks.choose.presentation;

import java.util.List;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class ChooseTasksPresenterFactory implements ChooseTaskComponentImpl.Factory {
    public final ChooseTasksPresenterComponent dependencies;

    public ChooseTasksPresenterFactory(ChooseTasksPresenterComponent chooseTasksPresenterComponent) {
        this.dependencies = chooseTasksPresenterComponent;
    }

    @Override
    public final ChooseTaskComponentImpl create(List<? extends ChooseTaskType> list, ChooseTaskType chooseTaskType, InstanceKeeper instanceKeeper) {
        // A store factory is fetched per call; the raw list and the caller's InstanceKeeper reach
        // the component without checks.
        return new ChooseTaskComponentImpl(this.dependencies.domainFactoryProvider.get(), list, chooseTaskType, instanceKeeper);
    }
}
