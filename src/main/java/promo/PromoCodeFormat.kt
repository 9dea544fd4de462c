package promo

/** Promo codes contain no spaces: whitespace typed or pasted into the field is dropped. */
fun formatPromoCode(code: String): String = code.filterNot(Char::isWhitespace)
