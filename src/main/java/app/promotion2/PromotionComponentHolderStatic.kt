/*
 * Holds one process-wide PromotionComponentHolder, null until assigned; @Volatile makes writes
 * visible across threads.
 */
package app.promotion2

object PromotionComponentHolderStatic {

    @Volatile
    var instance: PromotionComponentHolder? = null
}
