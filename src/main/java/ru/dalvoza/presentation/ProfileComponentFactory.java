/*
 * Creates a NavigationGroupViewModelImpl for one navigation group by combining three providers
 * from ProfileDependencies with the caller's InstanceKeeper and NavGroupItemList.
 */
package ru.dalvoza.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.domain.profile.employee.NavGroupItemList;

public final class ProfileComponentFactory implements NavigationGroupViewModelImpl.Factory {

    public final ProfileDependencies dependencies;

    public ProfileComponentFactory(ProfileDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final NavigationGroupViewModelImpl create(InstanceKeeper disposableStore, NavGroupItemList navGroupItemList) {
        // The arguments follow the constructor's order: store creator, schedulers, common data
        // source, then keeper and item list. Each provider is read on every call.
        return new NavigationGroupViewModelImpl(
                dependencies.store.get(),
                dependencies.rx.get(),
                dependencies.common.get(),
                disposableStore,
                navGroupItemList
        );
    }
}
