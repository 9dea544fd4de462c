/*
 * Narrows StoriesRouter's createStories to return the concrete StoriesFragment type.
 */
package ru.dalvoza

import app.promotion.Banner
import ru.dalvoza.stories.ui.StoriesFragment

interface StoriesFactory : StoriesRouter {
    override fun createStories(
        banners: List<Banner>,
        selectedBanner: Banner
    ): StoriesFragment
}
