package modules

/**
 * The promo code feature's module argument. Its component builds everything from the core and
 * domain components it is given, so the module holds no state.
 */
class PromoCodeModule
