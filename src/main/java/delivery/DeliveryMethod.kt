/*
 * Describes a delivery method by id, type, display name and a list of strings named
 * packageNumberRegex, and parcels these four fields in a fixed order.
 */
package delivery

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.task.courierdelivery.DeliveryMethodType

class DeliveryMethod(
    val id: String,
    val type: DeliveryMethodType,
    val name: String,
    val packageNumberRegex: List<String>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // The enum is stored by its constant name. The reader turns it back with valueOf,
            // which throws if the name matches no DeliveryMethodType constant.
            writeString(type.name)
            writeString(name)
            writeStringList(packageNumberRegex)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryMethod> {
        override fun createFromParcel(parcel: Parcel): DeliveryMethod {
            // Reads in the same order as writeToParcel, and each !! throws on a null entry.
            return DeliveryMethod(
                id = parcel.readString()!!,
                type = DeliveryMethodType.valueOf(parcel.readString()!!),
                name = parcel.readString()!!,
                packageNumberRegex = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<DeliveryMethod?> {
            return arrayOfNulls(size)
        }
    }
}
