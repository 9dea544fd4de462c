package ru.dalvoza.retail.presentation.tasks.returns.details

import android.widget.TextView
import androidx.core.view.ViewCompat
import app.databinding.DefectDetailsBinding
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController

/*
 * How the details screen drives the block of the return's problem (DefectDetailsController) and
 * its title, under the names the screen uses.
 */

/** Whether the problem's comment and photos can be edited now. */
internal fun DefectDetailsController.setEnabled(enabled: Boolean) {
    editable = enabled
    updateVisibility()
}

/** Shows or hides the whole problem block. */
internal fun DefectDetailsController.setVisible(visible: Boolean) = setDefectVisible(visible)

/** Draws the block in the state its fields describe. */
internal fun DefectDetailsController.init() = updateVisibility()

/** The title above the problem block (fragment_return_task_details). */
internal val DefectDetailsBinding.tvTitle: TextView
    get() = ViewCompat.requireViewById(root, R.id.tvDefectTitle)
