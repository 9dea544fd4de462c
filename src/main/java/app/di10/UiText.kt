package app.di10

/**
 * Either literal text or a string resource id with its format arguments.
 */
sealed interface UiText {
    data class Text(val text: CharSequence) : UiText
    data class Resource(val resId: Int, val args: List<Any>) : UiText
}
