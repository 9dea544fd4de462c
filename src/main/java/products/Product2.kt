package products

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.delivery.OrderProduct
import ru.dalvoza.domain.task.CancelReason

/**
 * A product of a delivery as the courier screens show it: its title, article (sku), price and
 * quantity, the barcodes it is scanned by ([barcode] is the one this row stands for, if any), its
 * state and, for a cancelled product, the reason and comment.
 */
data class Product2(
    val id: String,
    val title: String,
    val sku: String?,
    val price: Double,
    val quantity: Int,
    val barcode: String?,
    val barcodes: List<String>,
    val state: OrderProduct.State,
    val cancelReason: CancelReason?,
    val comment: String,
    val images: List<Image>,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(sku)
        out.writeDouble(price)
        out.writeInt(quantity)
        out.writeString(barcode)
        out.writeStringList(barcodes)
        out.writeString(state.name)
        out.writeParcelable(cancelReason, flags)
        out.writeString(comment)
        out.writeParcelableList(images, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Product2> {
        override fun createFromParcel(parcel: Parcel): Product2 = Product2(
            id = parcel.readString().orEmpty(),
            title = parcel.readString().orEmpty(),
            sku = parcel.readString(),
            price = parcel.readDouble(),
            quantity = parcel.readInt(),
            barcode = parcel.readString(),
            barcodes = parcel.createStringArrayList().orEmpty(),
            state = OrderProduct.State.valueOf(parcel.readString()!!),
            cancelReason = parcel.readParcelable(CancelReason::class.java.classLoader),
            comment = parcel.readString().orEmpty(),
            images = parcel.readParcelableList(mutableListOf<Image>(), Image::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<Product2?> = arrayOfNulls(size)
    }
}

/** The delivery's product as the courier screens show it; the cancel comment becomes [Product2.comment]. */
fun OrderProduct.toProduct(): Product2 = Product2(
    id = id,
    title = name,
    sku = article,
    price = price,
    quantity = count,
    barcode = null,
    barcodes = barcodes,
    state = state,
    cancelReason = cancelReason,
    comment = cancelComment,
    images = images,
)
