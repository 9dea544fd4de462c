package app.di10

/**
 * Either literal text or a string resource id with its format arguments.
 */
sealed interface UiText {
    data class Text(val text: CharSequence) : UiText
    data class Resource(val resId: Int, val args: List<Any>) : UiText

    /** The text itself, or the resource's string formatted with its arguments. */
    fun asString(context: android.content.Context): String = when (this) {
        is Text -> text.toString()
        is Resource -> context.getString(resId, *args.toTypedArray())
    }
}
