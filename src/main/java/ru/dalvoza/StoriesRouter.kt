package ru.dalvoza

import androidx.fragment.app.Fragment
import app.promotion.Banner

/**
 * Opens the stories screen: the [banners] of a stories place, starting at [selectedBanner].
 * StoriesFactory has the same call returning the stories fragment itself.
 */
interface StoriesRouter {
    fun createStories(banners: List<Banner>, selectedBanner: Banner): Fragment
}
