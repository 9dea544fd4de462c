package ru.dalvoza.presentation.deliveries.pass.cancelproduct

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.compose.runtime.Composable
import app.navigation.ExitCommand
import app.tabs.putAppTransferData
import kotlinx.parcelize.Parcelize
import ru.dalvoza.PhotoPreviewFactory
import ru.dalvoza.R
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

/**
 * Shows a cancelled product of a delivery with its problem (reason, comment, photos). Editing
 * offers to restore the product or to change the problem; the choice goes back to the target
 * fragment as [ProblemDetailsResult] under "result", with the transfer data it was opened with.
 */
class ProblemDetailsFragment : ComposeFragment() {

    @Parcelize
    enum class ProblemDetailsResult : Parcelable {
        RESTORE,
        EDIT,
    }

    val photoPreviewFactory: PhotoPreviewFactory by PhotoPreviewFactoryDelegate

    @Composable
    override fun renderContent() {
        ProblemDetailsContentLambda(this).invoke()
    }

    /** The choices of the edit sheet, in the order of [ProblemDetailsResult]. */
    fun getToolbar(): List<Pair<String?, ProblemDetailsResult>> = listOf(
        getString(R.string.pass_delivery_problem_restore) to ProblemDetailsResult.RESTORE,
        getString(R.string.pass_delivery_problem_edit) to ProblemDetailsResult.EDIT,
    )

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_EDIT || resultCode != Activity.RESULT_OK) return
        val position = data?.getIntExtra(AlertBottomSheetFragment.EXTRA_SELECTED_POSITION, -1) ?: -1
        val result = getToolbar().getOrNull(position)?.second ?: return
        val answer = Intent().putExtra("result", result as Parcelable)
        putAppTransferData(answer)
        @Suppress("DEPRECATION")
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, answer)
        getRouter().execute(ExitCommand)
    }

    private companion object {
        /** The request code ReasonPickerAction opens the edit sheet with. */
        const val REQUEST_EDIT = 100
    }
}
