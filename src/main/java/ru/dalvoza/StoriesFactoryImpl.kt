/*
 * Builds the stories screen with all banners and the banner to open first stored in its arguments.
 */
package ru.dalvoza

import android.os.Bundle
import app.promotion.Banner
import ru.dalvoza.stories.ui.StoriesFragment

class StoriesFactoryImpl : StoriesFactory {

    override fun createStories(banners: List<Banner>, selectedBanner: Banner): StoriesFragment {
        val fragment = StoriesFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("ARG_SELECTED_BANNER", selectedBanner)
        // Copied into an ArrayList because the Bundle call needs one; the banner order is kept.
        arguments.putParcelableArrayList("ARG_BANNERS", ArrayList(banners))
        fragment.arguments = arguments
        return fragment
    }
}
