package ru.dalvoza.domain.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.task.CancelReason

/**
 * A product of a delivered order: [count] items at [price] each, of size [size] if any; [barcodes]
 * holds one entry per item. A CANCELED product carries the [cancelReason] and comment.
 */
@Parcelize
data class OrderProduct(
    val id: String,
    val name: String,
    val state: State,
    val article: String,
    val count: Int,
    val price: Double,
    val size: String?,
    val images: List<Image>,
    val barcodes: List<String>,
    val cancelReason: CancelReason?,
    val cancelComment: String,
) : Parcelable {
    enum class State {
        READY,
        CANCELED,
    }
}
