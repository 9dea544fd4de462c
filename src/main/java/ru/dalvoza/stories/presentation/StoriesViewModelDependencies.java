/*
 * Wraps the single provider of StoriesUseCase.Factory that StoriesViewModelFactory reads on each
 * create. Storing it calls nothing.
 */
package ru.dalvoza.stories.presentation;

import ru.dalvoza.stories.domain.StoriesUseCase;

public final class StoriesViewModelDependencies {

    public final javax.inject.Provider<StoriesUseCase.Factory> useCaseFactory;

    public StoriesViewModelDependencies(final dagger.internal.InstanceFactory useCaseFactory) {
        this.useCaseFactory = useCaseFactory;
    }
}
