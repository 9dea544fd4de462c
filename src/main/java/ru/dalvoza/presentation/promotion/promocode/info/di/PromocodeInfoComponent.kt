package ru.dalvoza.presentation.promotion.promocode.info.di

import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromocodeInfoPresenter

/** The promo code info sheet's object graph, built by [PromocodeInfoInjector]. */
class PromocodeInfoComponent(private val viewModelFactory: PromocodeInfoPresenter.Factory) {
    fun promocodeInfoViewModelComponentFactory(): PromocodeInfoPresenter.Factory = viewModelFactory
}
