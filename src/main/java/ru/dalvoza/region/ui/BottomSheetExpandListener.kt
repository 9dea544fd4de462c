/*
 * When the bottom sheet dialog given to the constructor is shown, opens its sheet fully expanded
 * and sets it to skip the collapsed state.
 */
package ru.dalvoza.region.ui

import android.app.Dialog
import android.content.DialogInterface

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetExpandListener(
    bottomSheetDialog: BottomSheetDialog
) : DialogInterface.OnShowListener {

    @JvmField
    val dialog: Dialog = bottomSheetDialog

    override fun onShow(dialog: DialogInterface?) {
        // Works on the stored dialog, not on the argument that onShow receives.
        val bottomSheetDialog = this.dialog as BottomSheetDialog
        val bottomSheetBehaviour = bottomSheetDialog.behavior
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehaviour.skipCollapsed = true
    }
}
