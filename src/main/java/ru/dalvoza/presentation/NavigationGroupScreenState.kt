/*
 * Immutable screen model: a title plus the navigation group items to show.
 */
package ru.dalvoza.presentation

import ru.dalvoza.navgroup.NavGroupItem

data class NavigationGroupScreenState(
    val title: String,
    val navGroupItems: kotlinx.collections.immutable.ImmutableList<NavGroupItem>
)
