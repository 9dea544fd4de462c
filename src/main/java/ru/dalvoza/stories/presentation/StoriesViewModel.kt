package ru.dalvoza.stories.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import extensions.asValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.dalvoza.stories.domain.StoriesUseCase
import promotion.Banner as PromotionBanner

/**
 * The stories screen's view model: keeps the [StoriesUseCase] store in [instanceKeeper] and maps
 * the service's banners to the stories the screen draws. Every story is a picture: the banners
 * carry no video address.
 *
 * The constructor's parameter order is the one StoriesViewModelFactory passes.
 */
class StoriesViewModel(
    useCaseFactory: StoriesUseCase.Factory,
    instanceKeeper: InstanceKeeper,
    currentBanner: PromotionBanner,
    banners: List<PromotionBanner>,
) {

    interface Factory {
        fun create(
            instanceKeeper: InstanceKeeper,
            currentBanner: PromotionBanner,
            banners: List<PromotionBanner>,
        ): StoriesViewModel
    }

    /** What the screen must do. */
    sealed interface StoriesAction {
        /** Open what the story's button leads to ([Banner.clickAction]). */
        data class OpenBanner(val banner: Banner) : StoriesAction
        data object Close : StoriesAction
    }

    private val store: StoriesUseCase =
        instanceKeeper.getStore { useCaseFactory.create(banners, currentBanner) }

    val state: Value<StoriesState> = store.asValue().map { state ->
        StoriesState.LoadedState(
            banners = state.banners.map { it.toStory() },
            initialPage = state.initialPage,
            onBannerClick = { banner -> store.accept(StoriesUseCase.Intent.ButtonClick(banner.id)) },
            onBannerStarted = { id -> store.accept(StoriesUseCase.Intent.Shown(id)) },
            onBannerSelected = { id -> store.accept(StoriesUseCase.Intent.Shown(id)) },
        )
    }

    val actions: Flow<StoriesAction> = store.labels.map { label ->
        when (label) {
            is StoriesUseCase.Label.OpenBanner -> StoriesAction.OpenBanner(label.banner.toStory())
            StoriesUseCase.Label.Close -> StoriesAction.Close
        }
    }

    /** The screen was closed (swiped down, closed, or the last story ended). */
    fun onExit() {
        store.accept(StoriesUseCase.Intent.Close)
    }

    private fun PromotionBanner.toStory(): Banner = Banner.LoadedBanner(
        id = id,
        title = content?.button?.text,
        clickAction = action,
        imageUrl = image.url,
        // The service gives the duration in seconds (a guess: nothing says); none or 0 means the
        // default.
        duration = (content?.duration?.takeIf { it > 0 } ?: DEFAULT_DURATION_SECONDS) * 1000L,
        sizing = image,
    )

    private companion object {
        const val DEFAULT_DURATION_SECONDS = 5
    }
}
