/*
 * Holds the callbacks behind a text-selection action menu and turns them into menu items. An item
 * exists for each non-null action among copy, paste, cut and select all. A click runs the matching
 * action and closes the mode. The companion helpers build or reconcile items by MenuItemOption id.
 * Set the action fields and contentRect before the mode is created or invalidated, because
 * creation and preparation read them at that moment.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.common.UnitValue
import androidx.compose.ui.geometry.Rect
import kotlin.Function0

internal class SelectionActionMenu(
    val onDestroyAction: Function0<UnitValue>?
) {

    /**
     * The area, in float pixels, that the wrapper reports as content; it stays Rect.Zero until
     * set.
     */
    var contentRect: Rect = Rect.Zero
    var copyAction: Function0<UnitValue>? = null
    var pasteAction: Function0<UnitValue>? = null
    var cutAction: Function0<UnitValue>? = null
    var selectAllAction: Function0<UnitValue>? = null

    fun onMenuItemClicked(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean {
        // A null item throws here. Ids outside the four options return false without finishing the
        // mode, so the platform may handle them.
        when (item!!.itemId) {
            MenuItemOption.Copy.id -> {
                copyAction?.invoke()
            }

            MenuItemOption.Paste.id -> {
                pasteAction?.invoke()
            }

            MenuItemOption.Cut.id -> {
                cutAction?.invoke()
            }

            MenuItemOption.SelectAll.id -> {
                selectAllAction?.invoke()
            }

            else -> return false
        }
        // Finishing after any handled item closes the menu, and the platform then destroys the
        // mode, which reaches onDestroyAction through the wrapper.
        mode?.finish()
        return true
    }

    fun onCreateActionMenu(mode: ActionMode?, menu: Menu?) {
        requireNotNull(menu) {
            "onCreateActionMode requires a non-null menu"
        }
        requireNotNull(mode) {
            "onCreateActionMode requires a non-null mode"
        }

        // Items are added in this code order, but on screen their position follows each option's
        // order value.
        if (copyAction != null) {
            addMenuItem(menu, MenuItemOption.Copy)
        }

        if (pasteAction != null) {
            addMenuItem(menu, MenuItemOption.Paste)
        }

        if (cutAction != null) {
            addMenuItem(menu, MenuItemOption.Cut)
        }

        if (selectAllAction != null) {
            addMenuItem(menu, MenuItemOption.SelectAll)
        }
    }

    companion object {
        @JvmStatic
        fun addMenuItem(menu: Menu, option: MenuItemOption) {
            val id: Int = option.id
            val order: Int = option.order
            val title = when (option) {
                MenuItemOption.Copy -> {
                    android.R.string.copy
                }

                MenuItemOption.Paste -> {
                    android.R.string.paste
                }

                MenuItemOption.Cut -> {
                    android.R.string.cut
                }

                MenuItemOption.SelectAll -> {
                    android.R.string.selectAll
                }
            }

            menu.add(Menu.NONE, id, order, title)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        @JvmStatic
        fun syncMenuItem(
            menu: Menu,
            option: MenuItemOption,
            onMenuItemSelected: Function0<UnitValue>?
        ) {

            // Adds an item whose action is present and missing, and removes one whose action
            // became null. Otherwise the menu is left as is, so repeated calls create no
            // duplicates.
            if (onMenuItemSelected != null && menu.findItem(option.id) == null) {
                addMenuItem(menu, option)
            } else if (onMenuItemSelected == null && menu.findItem(option.id) != null) {
                menu.removeItem(option.id)
            }
        }
    }
}
