/*
 * Adapts a SelectionActionMenu to the platform's floating ActionMode.Callback2 contract. Clicks,
 * creation and destruction are forwarded to the menu. The menu's contentRect is reported as the
 * area the toolbar is placed around. Each prepare pass adds or removes the four standard items so
 * that the shown items follow whichever actions are currently non-null.
 */
package app.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

internal class ActionModeCallbackWrapper(val callback: SelectionActionMenu) :
    ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
        callback.onMenuItemClicked(mode, item)

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.onCreateActionMenu(mode, menu)
        // Returning true lets the mode start even when no item was added.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroyAction?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // Float edges are truncated toward zero by toInt, e.g. a left edge of 10.7 becomes 10.
        val rect = callback.contentRect
        outRect?.set(
            rect.left.toInt(), rect.top.toInt(),
            rect.right.toInt(), rect.bottom.toInt()
        )
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (mode != null && menu != null) {
            SelectionActionMenu.syncMenuItem(menu, MenuItemOption.Copy, callback.copyAction)
            SelectionActionMenu.syncMenuItem(menu, MenuItemOption.Paste, callback.pasteAction)
            SelectionActionMenu.syncMenuItem(menu, MenuItemOption.Cut, callback.cutAction)
            SelectionActionMenu.syncMenuItem(menu, MenuItemOption.SelectAll, callback.selectAllAction)
            // True tells the platform the menu was updated; a null mode or menu leaves it
            // untouched.
            return true
        }
        return false
    }
}
