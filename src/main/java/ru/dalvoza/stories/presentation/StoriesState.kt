package ru.dalvoza.stories.presentation

/** What the stories screen shows. */
sealed interface StoriesState {

    data object Loading : StoriesState

    data object Error : StoriesState

    /**
     * The stories in order, opening at [initialPage]; [onBannerClick] is a tap on a story's
     * button, [onBannerStarted] and [onBannerSelected] report the story shown (by id).
     */
    data class LoadedState(
        val banners: List<Banner>,
        val initialPage: Int,
        val onBannerClick: (Banner) -> Unit,
        val onBannerStarted: (String) -> Unit,
        val onBannerSelected: (String) -> Unit,
    ) : StoriesState {
        /** The page the screen opens at (the name the pager helpers read). */
        val currentPage: Int get() = initialPage
    }
}
