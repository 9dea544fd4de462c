/*
 * Forces a bottom-sheet dialog to open fully expanded as soon as it is shown, not stopped at its
 * collapsed peek height.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.app.Dialog
import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetExpandListener(
    private val dialog: Dialog
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        // Any dialog that is not a BottomSheetDialog yields null here, so the listener then does
        // nothing.
        val bottomSheet = dialog as? BottomSheetDialog
        val behavior: BottomSheetBehavior<FrameLayout>? = bottomSheet?.behavior
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
