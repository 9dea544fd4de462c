/*
 * Dagger factory that builds a PersonalPromoCodeFinder around the ClearCart supplied by
 * ClearCartFactory, fetched on each get.
 */
package ru.dalvoza.domain.cart

class PersonalPromoCodeFinderProvider(
    getSavedPromocodes: ClearCartFactory,
) : dagger.internal.Factory<PersonalPromoCodeFinder> {

    @JvmField
    val getSavedPromocodes: javax.inject.Provider<ClearCart> = getSavedPromocodes

    override fun get(): PersonalPromoCodeFinder =
        PersonalPromoCodeFinder(getSavedPromocodes.get())
}
