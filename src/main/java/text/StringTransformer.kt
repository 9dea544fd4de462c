package text

/**
 * The transformer that the code's hidden strings go through. It decodes nothing: a string comes
 * back as it was given.
 */
object StringTransformer {
    @JvmStatic
    fun transform(value: String): String = value
}
