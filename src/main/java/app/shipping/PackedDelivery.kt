/*
 * Parcelable delivery record holding its id, its number and the checked products ordered.
 */
package app.shipping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.check.CheckedProduct

@Parcelize
data class PackedDelivery(
    val id: String,
    val number: String,
    val orderItems: List<CheckedProduct>
) : Parcelable
