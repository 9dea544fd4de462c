package unpacking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.catalog.Product

/**
 * One scanned code of a shipment being unpacked: how many were counted, the delivery's product
 * when the code belongs to it, and the problems recorded for it, by problem id.
 */
@Parcelize
data class UnpackedItem(
    val id: String,
    val code: String,
    val count: Int,
    val product: Product?,
    val problems: Map<String, UnpackProblem>,
) : Parcelable
