/*
 * Builds a store from the component's factory, route types and checked item. Each call makes a new
 * store that starts loading at once.
 */
package ru.dalvoza.retail.presentation.tasks.choose.presentation

import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStore

internal class ChooseTaskViewModelImplStore1(
    private val component: ChooseTaskComponentImpl
) : () -> ChooseTaskStore {

    override fun invoke(): ChooseTaskStore {
        return component.storeFactory.create(component.routeTypes, component.checkedItem).create()
    }
}
