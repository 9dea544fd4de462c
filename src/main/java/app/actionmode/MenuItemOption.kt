package app.actionmode

/**
 * The items of the text selection menu. [id] is the menu item id and [order] the display order
 * (copy, paste, cut, select all).
 */
enum class MenuItemOption(val id: Int) {
    Copy(0),
    Paste(1),
    Cut(2),
    SelectAll(3);

    val order: Int = id
}
