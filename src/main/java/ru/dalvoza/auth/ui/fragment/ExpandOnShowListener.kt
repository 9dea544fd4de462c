/*
 * Forces the BottomSheetDialog's sheet fully open as soon as the dialog appears; register it as
 * that dialog's show listener.
 */
package ru.dalvoza.auth.ui.fragment

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Экспандит bottom sheet c контентом диалога по его появлению.
 */
class ExpandOnShowListener(val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {
    /**
     * Acts on the dialog passed to the constructor, and the di argument is ignored.
     */
    override fun onShow(di: DialogInterface?) {
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down hides it rather than stopping at the
            // collapsed peek height.
            skipCollapsed = true
        }
    }
}
