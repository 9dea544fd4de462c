/*
 * Creates a DefaultMotivationViewModel for a given InstanceKeeper. create takes a FactoryHolder
 * and a StatusMapper from the two providers and passes them with the keeper. The holder is passed
 * as it is, without calling getFactory, so no MotivationStoreFactory is built in this method.
 */
package ru.dalvoza.main.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.main.domain.MotivationStoreFactory;

public final class MotivationViewModelFactory implements DefaultMotivationViewModel.Factory {
    public final MotivationViewModelDependencies dependencies;

    public MotivationViewModelFactory(final MotivationViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DefaultMotivationViewModel create(final InstanceKeeper lifecycle) {
        javax.inject.Provider<MotivationStoreFactory.FactoryHolder> provider = dependencies.storeFactoryProvider;
        MotivationStoreFactory.FactoryHolder factoryHolder = provider.get();
        StatusMapper mapper = dependencies.motivationProvider.get();

        return new DefaultMotivationViewModel(factoryHolder, mapper, lifecycle);
    }
}
