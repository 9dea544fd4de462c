package ru.dalvoza.region.select

import ru.dalvoza.domain.auth.Region
import ru.dalvoza.presentation.base.LifecyclePresenter

/** What the region choice screen asks of its presenter. */
interface SelectRegionContract : LifecyclePresenter {

    fun onQueryChanged(query: String)

    fun getRegions()

    fun onRegionClick(region: Region)

    fun onResume()

    fun clearQuery()
}
