package confirm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments of ConfirmBarcodeFragment (bundle key "ARGS"): the scanned code, an optional warning
 * shown above the button, and the button text.
 */
@Parcelize
class ConfirmBarcodeArgs(
    val barcode: String,
    val warning: String?,
    val buttonText: String,
) : Parcelable
