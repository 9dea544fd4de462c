/*
 * Builds one PromocodeInfoPresenter per request from a promotion and an InstanceKeeper, taking the
 * use case factory from PromocodeInfoPresenterDependencies.
 */
package ru.dalvoza.presentation.promotion.promocode.info.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.domain.promotion.PersonalPromotion;

public final class PromocodeInfoPresenterFactory implements PromocodeInfoPresenter.Factory {

    public final PromocodeInfoPresenterDependencies dependencies;

    public PromocodeInfoPresenterFactory(PromocodeInfoPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final PromocodeInfoPresenter create(
            PersonalPromotion promotion,
            InstanceKeeper viewContext) {
        // The use case factory is fetched on every call and never cached, so each presenter gets
        // whatever the provider returns at that moment. The promotion and the keeper are passed
        // through as given.
        return new PromocodeInfoPresenter(dependencies.useCaseFactory.get(), promotion, viewContext);
    }
}
