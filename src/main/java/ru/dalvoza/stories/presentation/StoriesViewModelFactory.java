/*
 * Builds a StoriesViewModel from an InstanceKeeper, a start banner and a banner list, fetching the
 * StoriesUseCase factory from StoriesViewModelDependencies on each call.
 */
package ru.dalvoza.stories.presentation;

import promotion.Banner;

import java.util.List;

import ru.dalvoza.stories.domain.StoriesUseCase;

public final class StoriesViewModelFactory implements StoriesViewModel.Factory {

    public final StoriesViewModelDependencies dependencies;

    public StoriesViewModelFactory(final StoriesViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public StoriesViewModel create(final com.arkivanov.essenty.instancekeeper.InstanceKeeper disposableStore,
                                   final Banner startBanner,
                                   final List banners) {
        final StoriesUseCase.Factory useCaseFactory = this.dependencies.useCaseFactory.get();

        // Here the start banner comes before the banner list, the reverse of
        // StoriesUseCaseFactory.create, which takes the list first.
        return new StoriesViewModel(useCaseFactory, disposableStore, startBanner, banners);
    }
}
