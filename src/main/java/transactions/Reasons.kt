/*
 * Id and name pair, parcelable so it can travel in Android bundles.
 */
package transactions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reasons(
    val id: String,
    val name: String
) : Parcelable
