/*
 * Builds a NavigationGroup from only the first response and drops items whose toNavigationEntry
 * returns null; an empty list makes first() throw NoSuchElementException.
 */
package ru.dalvoza.data.profile.employee

import ru.dalvoza.domain.profile.employee.NavigationGroup

internal object NavigationGroupMapper : (List<NavigationGroupResponse>) -> NavigationGroup {

    override fun invoke(responses: List<NavigationGroupResponse>): NavigationGroup {
        return responses.first().run {
            NavigationGroup(
                id = id,
                name = name,
                items = items.mapNotNull { action -> action.toNavigationEntry() }
            )
        }
    }
}
