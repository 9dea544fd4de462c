/*
 * Offers two fixed choices in a list dialog and sends the picked one back as a string extra
 * through the target fragment's result call; the receiver turns the name back into the enum with
 * valueOf. Dismissing the dialog without a choice sends nothing.
 */
package ru.dalvoza.presentation.problem

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.dalvoza.R
import ru.dalvoza.presentation.ChoosePhotoFragment

/**
 * Asks where a new photo comes from (camera or gallery) and answers the target fragment's
 * onActivityResult with the source's name under [EXTRA_SOURCE].
 */
class PhotoSourceDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // sources and titles are parallel arrays: which, the index of the tapped row, picks from
        // both, so row 0 is the camera and row 1 the gallery.
        val sources = arrayOf(ChoosePhotoFragment.Source.CAMERA, ChoosePhotoFragment.Source.GALLERY)
        val titles = arrayOf(
            getString(R.string.pr_problem_photo_source_camera),
            getString(R.string.pr_problem_photo_source_gallery),
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.pr_problem_photo_source_title)
            .setItems(titles) { _, which ->
                @Suppress("DEPRECATION")
                targetFragment?.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    Intent().putExtra(EXTRA_SOURCE, sources[which].name)
                )
            }
            .create()
    }

    companion object {
        const val EXTRA_SOURCE = "extra.PHOTO_SOURCE"
    }
}
