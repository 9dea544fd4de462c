package ru.dalvoza.navgroup

/** A navigation entry's picture: its URL for the width asked for, in pixels. */
interface NavigationGroup : NavGroupIcon {
    fun getTitle(requestedWidth: Int): String

    override fun url(sizePx: Int): String = getTitle(sizePx)
}
