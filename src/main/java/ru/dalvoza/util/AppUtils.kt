package ru.dalvoza.util

/**
 * The app utility that the pickup point card's Dagger pieces (PickupPointAboutProviders) provide;
 * no caller uses a member of it.
 */
class AppUtils

/** Provides a new [AppUtils] on each get(); one shared instance of this factory. */
object AppUtilsFactory : dagger.internal.Factory<AppUtils> {
    override fun get(): AppUtils = AppUtils()
}
