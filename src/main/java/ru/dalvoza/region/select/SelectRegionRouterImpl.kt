package ru.dalvoza.region.select

import androidx.fragment.app.Fragment

/** Opens the employee's region choice, [SelectRegionFragment]. */
class SelectRegionRouterImpl : SelectRegionRouter {

    override fun createSelectRegionScreen(): Fragment = SelectRegionFragment()
}
