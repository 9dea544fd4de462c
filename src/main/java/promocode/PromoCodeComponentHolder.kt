package promocode

/** Holds the app-wide [PromoCodeComponent]; null until the first promo code screen builds it. */
object PromoCodeComponentHolder {
    @Volatile
    var instance: PromoCodeComponent? = null
}
