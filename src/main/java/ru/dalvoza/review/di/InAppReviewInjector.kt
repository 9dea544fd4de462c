package ru.dalvoza.review.di

import app.di.ComponentHolder
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.getOrCreate
import ru.dalvoza.review.presentation.ReviewViewModel
import ru.dalvoza.review.presentation.ReviewViewModelImpl

/** Gives the in-app review screen its view model, built from the app graph's build description. */
object InAppReviewInjector {

    val component = Component()

    class Component {
        fun reviewComponent(): ReviewComponent = ReviewComponent()
    }

    class ReviewComponent {
        /** One view model per screen instance keeper, so it survives configuration changes. */
        fun viewModel(instanceKeeper: InstanceKeeper): ReviewViewModel =
            instanceKeeper.getOrCreate {
                val appComponent = checkNotNull(ComponentHolder.instance) { "The app graph is not built yet" }
                ReviewViewModelImpl(appComponent.applicationInfo)
            }
    }
}
