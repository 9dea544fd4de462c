package scanning

import android.os.Parcelable
import delivery.DeliveryMethod
import kotlinx.parcelize.Parcelize

/**
 * What the package scanner needs of a delivery method: its [title] (shown when the scanner opens)
 * and the [patterns] a package number of this method matches.
 */
@Parcelize
class ScanMethod(
    val title: String,
    val patterns: List<String>,
) : Parcelable

fun DeliveryMethod.toScanMethod(): ScanMethod = ScanMethod(name, packageNumberRegex)
