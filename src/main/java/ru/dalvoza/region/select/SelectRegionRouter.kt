package ru.dalvoza.region.select

import androidx.fragment.app.Fragment

/** Opens the screen where the user picks the region the app works in. */
interface SelectRegionRouter {

    fun createSelectRegionScreen(): Fragment
}
