/*
 * Intercepts the AlertBottomSheetFragment dialog's key events. A released back key becomes
 * cancel-and-close, but only when the sheet is dismissible and fully expanded.
 */
package ru.dalvoza.presentation.design.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * @property fragment сам фрагмент.
 */
class DialogKeyListener(
    private val fragment: AlertBottomSheetFragment,
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        with(fragment) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Every back event is consumed, including ignored ones, so the dialog never
                // handles back on its own.
                handled = true
                // Реагируем только на отпускание клавиши.
                if (event.action != KeyEvent.ACTION_DOWN && isDismissible()) {
                    if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                        setControlResult(AlertBottomSheetFragment.ControlResult.CANCEL)
                        closeSheet()
                    }
                }
            }
        }
        return handled
    }
}
