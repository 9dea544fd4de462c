package ru.dalvoza.navgroup

/**
 * Either a slot with nothing to show (Absent) or a clickable entry with a title (Present).
 */
sealed interface NavGroupItem {
    object Absent: NavGroupItem

    /**
     * Image has no default and must be passed even when null; underlining is off unless asked for.
     */
    data class Present(val title: String, val isTitleUnderlined: Boolean = false, val image: Image?, val onClick: () -> Unit): NavGroupItem
}
