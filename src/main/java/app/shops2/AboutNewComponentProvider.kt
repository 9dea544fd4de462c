package app.shops2

import ru.dalvoza.presentation.shops.about_new.di.NewAboutShopInjector.NewAboutShopComponent

/**
 * Returns the "about the shop" sheet's graph (NewAboutShopInjector's component).
 */
interface AboutNewComponentProvider {

    fun getComponent(): NewAboutShopComponent
}
