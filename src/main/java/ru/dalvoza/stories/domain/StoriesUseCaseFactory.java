/*
 * Creates a StoriesUseCase from a list of banners and a start banner. On each call it takes a
 * StoreFactory and a PromotionDataSource from the two providers on ValueProviders.
 */
package ru.dalvoza.stories.domain;

import promotion.Banner;
import app.promotion.PromotionDataSource;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import java.util.List;

import ru.dalvoza.domain.ValueProviders;

public final class StoriesUseCaseFactory implements StoriesUseCase.Factory {

    public final ValueProviders repository;

    public StoriesUseCaseFactory(final ValueProviders repository) {
        this.repository = repository;
    }

    @Override
    public StoriesUseCase create(final List banners,
                                 final Banner startBanner) {
        // fullValueRepository supplies the store factory and levelRepository the promotion data
        // source. The casts throw ClassCastException here if either provider yields another type.
        final StoreFactory storeFactory = (StoreFactory) this.repository.fullValueRepository.get();
        final PromotionDataSource dataSource = (PromotionDataSource) this.repository.levelRepository.get();

        // The order flips: create takes banners and then startBanner, while the use case
        // constructor receives startBanner and then banners.
        return new StoriesUseCase(storeFactory, dataSource, startBanner, banners);
    }
}
