/*
 * Kind 0 reports whether the device has telephony; any other kind returns the current delivery id
 * and throws CurrentDeliveryNotSetException when none is set.
 */
package app.device

import android.content.pm.PackageManager
import java.util.concurrent.Callable
import ru.dalvoza.data.delivery.DeliveryRepository
import ru.dalvoza.domain.delivery.CurrentDeliveryNotSetException

class DeliveryCheckTask(val target: Any, val kind: Int) :
    Callable<Any> {
    override fun call(): Any =
        when (kind) {
            0 -> (target as PackageManager).hasSystemFeature("android.hardware.telephony")
            else -> (target as DeliveryRepository).currentDeliveryId ?: throw CurrentDeliveryNotSetException()
        }
}
