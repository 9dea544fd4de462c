package ru.dalvoza.review.presentation

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import ru.dalvoza.review.domain.ReviewStoreFactory

/**
 * The in-app review's presenter as the review's Dagger pieces build it (`ReviewPresentationFactory`);
 * no caller reads it yet (the built screen runs through `ReviewViewModelImpl`).
 */
class ReviewPresenter(
    private val storeFactoryProvider: ReviewStoreFactory.StoreFactoryProvider,
    private val disposableStore: InstanceKeeper,
) {
    fun interface Factory {
        fun create(disposableStore: InstanceKeeper): ReviewPresenter
    }
}
