// Stands in for the app's hidden-string decoder: the calls stay, but it decodes nothing and
// returns an empty string for every input.
package app.device

object StringCrypt {

    /** Returns an empty string: the hidden strings are not decoded. */
    @JvmStatic
    fun unpack(bytes: ByteArray): String = ""
}
