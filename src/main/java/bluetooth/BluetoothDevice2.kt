package bluetooth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A card terminal paired over Bluetooth: the name it shows and its hardware address. */
@Parcelize
data class BluetoothDevice2(
    val name: String,
    val address: String,
) : Parcelable

/** The same device under the name the card payment screen uses. */
typealias BluetoothDevice = BluetoothDevice2
