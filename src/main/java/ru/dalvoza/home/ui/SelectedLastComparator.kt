/*
 * Orders banners so that those whose id is in the content state's selected set come after the
 * rest.
 */
package ru.dalvoza.home.ui

import promotion.Banner
import ru.dalvoza.home.presentation.HomeState as HomeScreenState

class SelectedLastComparator(private val state: HomeScreenState.Content) : Comparator<Banner> {
    override fun compare(o1: Banner, o2: Banner): Int =
        state.selected.contains(o1.id).compareTo(state.selected.contains(o2.id))
}
