package ru.dalvoza.presentation.product

/** Ignores errors raised while changing the favorite state. */
internal object ChangeFavoriteErrorHandler : (Throwable) -> Unit {
    /**
     * The body is empty, so the error reaches neither the view nor any log.
     */
    override fun invoke(error: Throwable) {}
}
