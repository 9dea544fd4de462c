package ru.dalvoza.navgroup

/**
 * The icon of a navigation entry: gives the image URL for the wanted size in pixels (a "res:<name>"
 * URL names a drawable, for previews).
 */
fun interface NavGroupIcon {
    fun url(sizePx: Int): String
}
