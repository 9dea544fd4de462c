/*
 * Builds a NavigationGroupStoreFactory for a given NavGroupItemList by taking one value from each
 * provider held in EmployeeScreenDependencies.
 */
package ru.dalvoza.domain;

import ru.dalvoza.domain.profile.employee.NavGroupItemList;

public final class EmployeeScreenFactory implements NavigationGroupStoreFactory.StoreCreator {

    public final EmployeeScreenDependencies dependencies;

    public EmployeeScreenFactory(EmployeeScreenDependencies employeeScreenDependencies) {
        this.dependencies = employeeScreenDependencies;
    }

    @Override
    public final NavigationGroupStoreFactory create(NavGroupItemList navGroupItemList) {
        EmployeeScreenDependencies emDependencies = this.dependencies;
        // Providers are read in the order the store factory's constructor expects, which differs
        // from the field declaration order. The list comes last and is passed unchanged.
        return new NavigationGroupStoreFactory(emDependencies.profileProvider.get(), emDependencies.referralProvider.get(), emDependencies.suggestionsProvider.get(), emDependencies.interactorProvider.get(), emDependencies.referralPresenterProvider.get(), emDependencies.uiProvider.get(), navGroupItemList);
    }
}
