package ru.dalvoza.presentation.promotion.promocode.info.domain;

import ru.dalvoza.presentation.promotion.promocode.info.domain.PromocodeInfoUseCase;

import javax.inject.Provider;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.domain.promotion.PersonalPromotion;

public final class PromocodeInfoUseCaseFactory implements PromocodeInfoUseCase.Factory {

    public final Provider<StoreFactory> provider;

    public PromocodeInfoUseCaseFactory(Provider<StoreFactory> provider) {
        this.provider = provider;
    }

    /**
     * The store factory is fetched again on every call, so each use case gets what the provider
     * hands out at create time.
     */
    @Override
    public final PromocodeInfoUseCase create(PersonalPromotion promotion) {
        // The provider is read here, not at construction.
        StoreFactory storeFactory = provider.get();
        return new PromocodeInfoUseCase(storeFactory, promotion);
    }
}
