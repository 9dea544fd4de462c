package ru.dalvoza.review.domain

import appinfo.ApplicationInfo
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * The in-app review store's factory as the review's Dagger pieces build it (`ReviewDomainFactory`);
 * no caller asks it for a store yet (the built screen runs through `ReviewViewModelImpl`).
 */
class ReviewStoreFactory(
    private val storeFactory: StoreFactory,
    private val applicationInfo: ApplicationInfo,
) {
    fun interface StoreFactoryProvider {
        fun create(): ReviewStoreFactory
    }
}
