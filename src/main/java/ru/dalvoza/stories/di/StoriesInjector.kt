package ru.dalvoza.stories.di

import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.stories.domain.StoriesUseCase
import ru.dalvoza.stories.presentation.StoriesViewModel
import app.di.AppComponent as AppGraph

/** The stories screen's graph: its view model factory, built from the app graph on first use. */
object StoriesInjector {

    class Component(appComponent: AppGraph) {
        private val storeFactory = DefaultStoreFactory()

        private val useCaseFactory = StoriesUseCase.Factory { banners, startBanner ->
            StoriesUseCase(storeFactory, appComponent.getApiService(), startBanner, banners)
        }

        fun viewModelFactory(): StoriesViewModel.Factory = object : StoriesViewModel.Factory {
            override fun create(
                instanceKeeper: com.arkivanov.essenty.instancekeeper.InstanceKeeper,
                currentBanner: promotion.Banner,
                banners: List<promotion.Banner>,
            ): StoriesViewModel = StoriesViewModel(useCaseFactory, instanceKeeper, currentBanner, banners)
        }
    }

    val component: Component by lazy { Component(AppGraph.INSTANCE) }
}
