package ru.dalvoza.stories.presentation;

import ru.dalvoza.stories.domain.StoriesUseCase;

/**
 * Holds only the use case factory holder. StoriesViewModelFactory calls get() on it for each
 * create.
 */
public final class StoriesViewModelDependencies {

    public final P8.a_2<StoriesUseCase.Factory> useCaseFactory;

    public StoriesViewModelDependencies(final u8.d_2 useCaseFactory) {
        this.useCaseFactory = useCaseFactory;
    }
}
