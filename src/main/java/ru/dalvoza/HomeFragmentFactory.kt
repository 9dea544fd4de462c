package ru.dalvoza

import ru.dalvoza.domain.promotion.BannerGroupName
import ru.dalvoza.home.ui.HomeFragment

/**
 * Creates the home screen, either plain or for a group of banners.
 */
interface HomeFragmentFactory {

    fun createDefaultHomeFragment(): HomeFragment

    fun createHomeFragment(groupName: BannerGroupName): HomeFragment
}
