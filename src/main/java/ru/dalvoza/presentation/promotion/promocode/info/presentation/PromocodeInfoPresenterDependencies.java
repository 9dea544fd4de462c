package ru.dalvoza.presentation.promotion.promocode.info.presentation;

import binding.ScopeRegistry;

import inject.Provider;

import ru.dalvoza.presentation.promotion.promocode.info.domain.PromocodeInfoUseCase;

public final class PromocodeInfoPresenterDependencies {

    public final Provider<PromocodeInfoUseCase.Factory> useCaseFactory;

    /**
     * The ScopeRegistry passed in must implement Provider of PromocodeInfoUseCase.Factory, as the
     * field assignment requires.
     */
    public PromocodeInfoPresenterDependencies(
            ScopeRegistry useCaseFactory
    ) {
        this.useCaseFactory = useCaseFactory;
    }
}
