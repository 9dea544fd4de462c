package ru.dalvoza.presentation.base

import android.view.MenuItem

/**
 * Implemented by presentation elements that react to options menu clicks.
 */
interface MenuItemHandler {

    /**
     * Обработать нажатие на пункт [item] меню
     * @return true если элемента с идентификатором [item].itemId обрабатывается текущим элементом презентации
     */
    fun onMenuItemClick(item: MenuItem): Boolean
}
