package ru.dalvoza.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.File
import ru.dalvoza.data.device.MediaFilePicker

/**
 * Headless fragment of ChoosePhotoActivity: takes a photo with the camera or picks one from the
 * gallery (the source comes as its enum name under "screen_type"), lets MediaFilePicker compress
 * it, and finishes the activity with the file under "extra.FILE". A cancelled pick finishes it
 * with RESULT_CANCELED.
 */
class ChoosePhotoFragment : Fragment() {

    enum class Source {
        CAMERA,
        GALLERY,
    }

    private lateinit var picker: MediaFilePicker

    /**
     * The picker keeps its listener weakly, so the fragment holds it. The picker calls it on its
     * io thread, so the activity is finished on the main thread.
     */
    private val pickerListener = object : MediaFilePicker.PickerListener {
        override fun onMediaFilesSelected(files: List<File?>) {
            val file = files.firstOrNull()
            activity?.runOnUiThread { finishWith(file) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        picker = MediaFilePicker(requireActivity(), pickerListener, savedInstanceState)
        // Results of the intents the picker starts come back to this fragment.
        picker.fragment = this
        // After recreation the pick is already running; only its result is awaited.
        if (savedInstanceState == null) {
            when (Source.valueOf(requireArguments().getString("screen_type")!!)) {
                Source.CAMERA -> picker.dispatchCaptureIntent()
                Source.GALLERY -> startActivityForResult(
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    REQUEST_PICK_MEDIA
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            finishWith(null)
            return
        }
        picker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        picker.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        picker.compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun finishWith(file: File?) {
        val activity = activity ?: return
        if (file != null) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra.FILE", file))
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
        }
        activity.finish()
    }

    private companion object {
        /** The request code MediaFilePicker.onActivityResult handles as a gallery pick. */
        const val REQUEST_PICK_MEDIA = 255
    }
}
