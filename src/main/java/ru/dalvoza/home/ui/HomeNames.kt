package ru.dalvoza.home.ui

import app.promotion.BannerNavigationItem
import promotion.Banner

/** What a tap on the banner opens (the home screen's name for its action). */
internal val Banner.link: Banner.Action get() = action

/** What the "show all" button of a place's heading opens. */
internal val BannerNavigationItem.buttonLink: Banner.Action get() = action

/** Stories already viewed go after the others. */
internal typealias StoriesComparator = SelectedLastComparator
