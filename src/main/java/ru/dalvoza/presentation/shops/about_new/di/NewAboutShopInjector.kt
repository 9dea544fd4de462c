package ru.dalvoza.presentation.shops.about_new.di

import ru.dalvoza.presentation.shops.about_new.presentation.AboutShopComponent
import ru.dalvoza.presentation.shops.about_new.presentation.DefaultAboutShopComponent

/** The "about the shop" sheet's graph: the factory of its component. */
object NewAboutShopInjector {

    val component: NewAboutShopComponent = NewAboutShopComponent()

    class NewAboutShopComponent {
        fun aboutShopFactory(): AboutShopComponent.Factory = DefaultAboutShopComponent.Factory
    }
}
