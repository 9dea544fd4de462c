package ru.dalvoza.review.presentation

import appinfo.ApplicationInfo
import app.appinfo.isDebuggable
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Kept in the screen's InstanceKeeper: the review is opened once; a screen recreated afterwards
 * (e.g. after rotation) is told to close instead of opening the store's form again.
 */
class ReviewViewModelImpl(
    private val applicationInfo: ApplicationInfo,
) : ReviewViewModel, InstanceKeeper.Instance {

    @Volatile
    private var reviewOpened = false

    override fun state(): Flow<ReviewViewModel.Effect> = flow {
        if (reviewOpened) {
            emit(ReviewViewModel.Effect.Close)
        } else {
            reviewOpened = true
            emit(
                ReviewViewModel.Effect.OpenReview(
                    store = applicationInfo.publishMarketType,
                    useFakeManager = applicationInfo.isDebuggable(),
                )
            )
        }
    }
}
