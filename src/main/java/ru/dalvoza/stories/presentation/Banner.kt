package ru.dalvoza.stories.presentation

import promotion.Banner.Action
import ru.dalvoza.domain.common.Image

/**
 * One story as the stories screen shows it: a picture shown for [LoadedBanner.duration]
 * milliseconds, or a video. [title] is the text of the story's button (none when null or empty);
 * [clickAction] is what the button opens.
 */
sealed interface Banner {
    val id: String
    val title: String?
    val clickAction: Action

    data class LoadedBanner(
        override val id: String,
        override val title: String?,
        override val clickAction: Action,
        val imageUrl: String,
        val duration: Long,
        /** The picture in its scaled sizes, to pick the one for the screen's width. */
        val sizing: Image,
    ) : Banner

    data class VideoBanner(
        override val id: String,
        override val title: String?,
        override val clickAction: Action,
        val mediaUrl: String,
    ) : Banner
}
