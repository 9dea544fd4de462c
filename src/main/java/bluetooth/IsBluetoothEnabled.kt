package bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context
import io.reactivex.Single
import ru.dalvoza.domain.NoParams

/** Whether the device's Bluetooth is on (false when the device has none). */
class IsBluetoothEnabled(private val context: Context) {

    fun buildObservable(params: NoParams): Single<Boolean> = Single.fromCallable {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        manager?.adapter?.isEnabled == true
    }
}
