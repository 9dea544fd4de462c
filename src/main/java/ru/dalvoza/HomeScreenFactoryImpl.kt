package ru.dalvoza

import sections.HomeSection
import ru.dalvoza.home.ui.HomeFragment

object HomeScreenFactoryImpl : HomeFragmentFactory {

    override fun createHomeFragment(section: HomeSection.Section): HomeFragment {
        return HomeFragment.newInstance(section)
    }

    /**
     * Same as createHomeFragment called with HomeSection.Default.
     */
    override fun createDefaultHomeFragment(): HomeFragment {
        return HomeFragment.newInstance(HomeSection.Default)
    }
}
