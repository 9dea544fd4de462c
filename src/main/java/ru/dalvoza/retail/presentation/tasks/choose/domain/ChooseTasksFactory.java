package ru.dalvoza.retail.presentation.tasks.choose.domain;

import java.util.List;

import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskType;

public final class ChooseTasksFactory implements ChooseTaskStoreFactory.Factory {

    public final ChooseTasksDependencies dependencies;


    public ChooseTasksFactory(ChooseTasksDependencies mainTaskDependencies) {
        this.dependencies = mainTaskDependencies;
    }

    @Override
    public final ChooseTaskStoreFactory create(List<? extends ChooseTaskType> list, ChooseTaskType chooseTaskType) {
        ChooseTasksDependencies taskDependencies = this.dependencies;
        // Providers are read in the order ChooseTaskStoreFactory's constructor expects; list and
        // chooseTaskType pass through with no null or empty check.
        return new ChooseTaskStoreFactory(taskDependencies.contextProvider.get(), taskDependencies.schedulerProvider.get(), taskDependencies.sellerProvider.get(), taskDependencies.presenterProvider.get(), list, chooseTaskType);
    }
}
