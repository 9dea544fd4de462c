package screen

import android.content.Intent

/** A view that gets the activity results its fragment receives. */
interface ActivityResultReceiver {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
