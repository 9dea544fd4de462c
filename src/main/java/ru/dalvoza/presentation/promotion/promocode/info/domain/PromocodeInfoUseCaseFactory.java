package ru.dalvoza.presentation.promotion.promocode.info.domain;

import com.google.common.base.d_2;

import javax.inject.Provider;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.domain.promotion.PersonalPromotion;

public final class PromocodeInfoUseCaseFactory implements PromocodeInfoUseCase.Factory {

    public final d_2 provider;

    public PromocodeInfoUseCaseFactory(d_2 provider) {
        this.provider = provider;
    }

    /**
     * The store factory is fetched again on every call. A field value of the wrong type therefore
     * fails with ClassCastException here, at create time, not at construction.
     */
    @Override
    public final PromocodeInfoUseCase create(PersonalPromotion promotion) {
        // The wrapped holder keeps a store factory provider in its field.
        StoreFactory storeFactory = (StoreFactory) ((Provider) provider.a).get();
        return new PromocodeInfoUseCase(storeFactory, promotion);
    }
}
