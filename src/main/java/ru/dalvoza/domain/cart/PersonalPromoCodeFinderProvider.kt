package ru.dalvoza.domain.cart

class PersonalPromoCodeFinderProvider(
    getSavedPromocodes: ClearCartFactory,
) : u8.c_2<PersonalPromoCodeFinder> {

    @JvmField
    val getSavedPromocodes: P8.a_2<ClearCart> = getSavedPromocodes

    /**
     * Builds a new finder per call with the ClearCart that the provider yields then.
     */
    override fun get(): PersonalPromoCodeFinder =
        PersonalPromoCodeFinder(getSavedPromocodes.get())
}
