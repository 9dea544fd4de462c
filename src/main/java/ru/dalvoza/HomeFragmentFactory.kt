package ru.dalvoza

import homeevent.HomeEvent
import ru.dalvoza.home.ui.HomeFragment

/**
 * Creates the home screen, either plain or for an event payload.
 */
interface HomeFragmentFactory {

    fun createDefaultHomeFragment(): HomeFragment

    fun createHomeFragment(event: HomeEvent.Payload): HomeFragment
}
