// Stands in for the app's hidden key material: it holds no key, only an empty string.
package app.device

object KeyMaterial {

    /** Empty: the hidden key text is not recovered. */
    @JvmField
    val text: String = ""
}
