/*
 * Creates home fragments through HomeFragment.create, passing either the requested banner group or
 * Default; as an object it keeps no state between calls.
 */
package ru.dalvoza

import ru.dalvoza.domain.promotion.BannerGroupName
import ru.dalvoza.home.ui.HomeFragment

object HomeScreenFactoryImpl : HomeFragmentFactory {

    override fun createHomeFragment(groupName: BannerGroupName): HomeFragment {
        return HomeFragment.create(groupName)
    }

    /**
     * Same as createHomeFragment called with BannerGroupName.Default.
     */
    override fun createDefaultHomeFragment(): HomeFragment {
        return HomeFragment.create(BannerGroupName.Default)
    }
}
