package ru.dalvoza.review.presentation

import kotlinx.coroutines.flow.Flow
import ru.dalvoza.core.buildvars.PublishMarketType

/** What the in-app review screen is told to do. */
interface ReviewViewModel {

    sealed interface Effect {
        /** Nothing (more) to show: leave the screen. */
        object Close : Effect

        /**
         * Open the review form of [store], the store this build is published to. [useFakeManager]
         * is true for builds that are not on the production track (no real review is left).
         */
        class OpenReview(
            val store: PublishMarketType,
            val useFakeManager: Boolean,
        ) : Effect
    }

    fun state(): Flow<Effect>
}
