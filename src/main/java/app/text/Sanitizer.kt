package app.text

/**
 * Cleans text the user typed (or a scanner read) before it is sent to the back end.
 */
object Sanitizer {

    private val whitespaceRun = Regex("\\s+")

    /**
     * Drops control characters and surrounding whitespace; null, empty or blank text gives null.
     */
    @JvmStatic
    fun sanitize(text: String?): String? =
        text?.filterNot { it.isISOControl() }?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Turns every run of whitespace (line breaks and tabs included) into one space and trims the
     * ends; null gives null. For example "  a \n\n b " gives "a b".
     */
    @JvmStatic
    fun sanitizeWhitespaces(text: String?): String? =
        text?.replace(whitespaceRun, " ")?.trim()

    /**
     * Keeps the digits of a phone number and a leading '+', e.g. "+7 (900) 123-45-67" gives
     * "+79001234567".
     */
    @JvmStatic
    fun sanitizePhone(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        return if (phone.trimStart().startsWith("+")) "+$digits" else digits
    }
}
