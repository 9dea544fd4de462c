/*
 * Builds the stories screen's dependencies by hand. The component is created from
 * AppGraph.INSTANCE on first access and then kept in this object, so its single
 * DefaultStoreFactory and use case factory are shared by every view model factory it hands out.
 */
package ru.dalvoza.stories.di

import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.internal.InstanceFactory
import ru.dalvoza.domain.ValueProviders
import ru.dalvoza.stories.domain.StoriesUseCaseFactory
import ru.dalvoza.stories.presentation.StoriesViewModel
import ru.dalvoza.stories.presentation.StoriesViewModelDependencies
import ru.dalvoza.stories.presentation.StoriesViewModelFactory
import app.di.AppComponent as AppGraph

/** The stories screen's graph: its view model factory, built from the app graph on first use. */
object StoriesInjector {

    class Component(appComponent: AppGraph) {
        /**
         * One store factory per Component, fixed in an InstanceFactory, so every use case receives
         * this same instance.
         */
        private val storeFactory = DefaultStoreFactory()

        private val useCaseFactory = StoriesUseCaseFactory(
            ValueProviders(InstanceFactory.create(storeFactory), InstanceFactory.create(appComponent.getApiService()))
        )

        /**
         * Each call makes a new StoriesViewModelFactory over the same useCaseFactory.
         */
        fun viewModelFactory(): StoriesViewModel.Factory =
            StoriesViewModelFactory(StoriesViewModelDependencies(InstanceFactory.create(useCaseFactory) as InstanceFactory<*>))
    }

    val component: Component by lazy { Component(AppGraph.INSTANCE) }
}
