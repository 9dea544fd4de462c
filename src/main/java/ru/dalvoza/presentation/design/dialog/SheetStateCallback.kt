/*
 * Drives an AlertBottomSheetFragment from its sheet's callbacks. A hidden sheet dismisses the
 * dialog, a non-dismissible sheet is held expanded, and with closeOnSlide set, sliding past a
 * threshold closes the sheet.
 */
package ru.dalvoza.presentation.design.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Реагирует на перемещение шторки и смену её состояния.
 *
 * @property fragment сам фрагмент.
 */
class SheetStateCallback(
    private val fragment: AlertBottomSheetFragment,
    private val behaviour: AlertBottomSheetBehaviour<*>,
) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Holds isDismissible() as read once at construction, so later changes are not seen.
     */
    private val wasHidden = with(AlertBottomSheetFragment) { fragment.isDismissible() }
    var expanded = false

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        with(fragment) {
            // The context check skips dismissal once the fragment is detached.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && context != null) {
                dismissAllowingStateLoss()
            }
            if (!wasHidden) {
                with(behaviour) {
                    // Шторку, которую нельзя закрыть, не даём перетаскивать.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                    if (!expanded && newState == BottomSheetBehavior.STATE_EXPANDED) {
                        // Отмечаем первое раскрытие шторки.
                        view?.post { this@SheetStateCallback.expanded = true }
                    }
                    if (expanded && isHideable && newState == BottomSheetBehavior.STATE_EXPANDED) {
                        setState(BottomSheetBehavior.STATE_HIDDEN)
                    }
                }
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        with(fragment) {
            // Сворачиваем диалог, когда пользователь убрал шторку.
            if (closeOnSlide) {
                // slideOffset is 0 when collapsed and negative toward hidden. A hideable sheet
                // closes at -0.1 or lower; a non-hideable one closes within 0.1 above collapsed.
                if (behaviour.isHideable && slideOffset <= -0.1f) {
                    closeSheet()
                } else if (!behaviour.isHideable && slideOffset <= 0.1f) {
                    closeSheet()
                }
            }
        }
    }
}
