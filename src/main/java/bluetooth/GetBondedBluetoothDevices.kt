package bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import io.reactivex.Single
import ru.dalvoza.domain.NoParams

/**
 * The devices paired with this one over Bluetooth (card terminals among them). The caller checks
 * the Bluetooth permissions first; without an adapter the list is empty.
 */
class GetBondedBluetoothDevices(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun buildObservable(params: NoParams): Single<List<BluetoothDevice2>> = Single.fromCallable {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        manager?.adapter?.bondedDevices.orEmpty().map { device ->
            BluetoothDevice2(name = device.name ?: device.address, address = device.address)
        }
    }
}
