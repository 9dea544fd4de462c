/*
 * Holds the single provider of PromocodeInfoUseCase.Factory that PromocodeInfoPresenterFactory
 * reads on each create call.
 */
package ru.dalvoza.presentation.promotion.promocode.info.presentation;


import javax.inject.Provider;

import ru.dalvoza.presentation.promotion.promocode.info.domain.PromocodeInfoUseCase;

public final class PromocodeInfoPresenterDependencies {

    public final Provider<PromocodeInfoUseCase.Factory> useCaseFactory;

    public PromocodeInfoPresenterDependencies(
            Provider<PromocodeInfoUseCase.Factory> useCaseFactory
    ) {
        this.useCaseFactory = useCaseFactory;
    }
}
