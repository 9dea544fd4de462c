package ru.dalvoza.navgroup

/** A navigation entry's picture: its URL for the width asked for, in pixels. */
interface NavigationGroup {
    fun getTitle(requestedWidth: Int): String
}
