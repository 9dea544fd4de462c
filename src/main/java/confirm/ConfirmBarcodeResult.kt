package confirm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Sent by ConfirmBarcodeFragment when the user confirms the scanned [barcode]. */
@Parcelize
class ConfirmBarcodeResult(val barcode: String) : Parcelable
