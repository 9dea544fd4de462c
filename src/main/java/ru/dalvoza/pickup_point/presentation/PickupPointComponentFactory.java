/*
 * Creates a LinkPushProcessor by pulling the LoadingState2 factory and the SchedulerProvider from
 * PickupPointDependencies at call time, together with the caller's InstanceKeeper.
 */
package ru.dalvoza.pickup_point.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class PickupPointComponentFactory implements LinkPushProcessor.PresenterArgs {

    public final PickupPointDependencies dependencies;

    public PickupPointComponentFactory(PickupPointDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final LinkPushProcessor create(InstanceKeeper disposableStore) {
        // Both providers are read on each create call, not in the constructor.
        return new LinkPushProcessor(
                dependencies.storeFactory.get(),
                dependencies.rx.get(),
                disposableStore
        );
    }
}
