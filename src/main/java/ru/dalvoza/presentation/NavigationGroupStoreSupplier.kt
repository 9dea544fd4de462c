/*
 * Creates a new navigation-group store on each call, from the owner's factory and its navigation
 * group item list.
 */
package ru.dalvoza.presentation

import ru.dalvoza.domain.NavigationGroupStore

internal class NavigationGroupStoreSupplier(private val owner: NavigationGroupViewModelImpl) :
    () -> NavigationGroupStore {
    override fun invoke(): NavigationGroupStore {
        return owner.storeFactory.create(navGroupItemList = owner.navGroupItemList).create()
    }
}
