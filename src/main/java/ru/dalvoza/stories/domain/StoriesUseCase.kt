package ru.dalvoza.stories.domain

import app.promotion.PromotionDataSource
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import promotion.Banner

/**
 * The stories screen's store: the stories of one place, opening at [startBanner]. A story counts
 * as viewed once it is shown (kept by [PromotionDataSource.setFavoritePromotionId], which the home
 * tab reads to put viewed stories last). Button taps and closing become labels.
 *
 * The constructor's parameter order is the one StoriesUseCaseFactory passes.
 */
class StoriesUseCase(
    storeFactory: StoreFactory,
    promotionDataSource: PromotionDataSource,
    startBanner: Banner,
    banners: List<Banner>,
) : Store<StoriesUseCase.Intent, StoriesUseCase.State, StoriesUseCase.Label> by storeFactory.create(
    name = "StoriesStore",
    initialState = State(
        banners = banners.ifEmpty { listOf(startBanner) },
        initialPage = banners.indexOfFirst { it.id == startBanner.id }.coerceAtLeast(0),
    ),
    executorFactory = { Executor(promotionDataSource) },
    reducer = Reducer<State, State> { message -> message },
) {

    /** Builds the store for a list of stories and the one to open at. */
    fun interface Factory {
        fun create(banners: List<Banner>, startBanner: Banner): StoriesUseCase
    }

    data class State(
        val banners: List<Banner>,
        val initialPage: Int,
        val viewedIds: Set<String> = emptySet(),
    )

    sealed interface Intent {
        /** The story [id] is on screen. */
        data class Shown(val id: String) : Intent
        data class ButtonClick(val id: String) : Intent
        data object Close : Intent
    }

    sealed interface Label {
        data class OpenBanner(val banner: Banner) : Label
        data object Close : Label
    }

    private class Executor(
        private val promotionDataSource: PromotionDataSource,
    ) : CoroutineExecutor<Intent, Nothing, State, State, Label>() {
        override fun executeIntent(intent: Intent) {
            when (intent) {
                is Intent.Shown -> {
                    if (intent.id in state().viewedIds) return
                    promotionDataSource.setFavoritePromotionId(intent.id)
                    dispatch(state().copy(viewedIds = state().viewedIds + intent.id))
                }
                is Intent.ButtonClick -> state().banners.firstOrNull { it.id == intent.id }
                    ?.let { publish(Label.OpenBanner(it)) }
                Intent.Close -> publish(Label.Close)
            }
        }
    }
}
