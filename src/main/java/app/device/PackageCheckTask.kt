/*
 * Kind picks one job: detect whether any package from a known list is installed, pass the current
 * time to the target while holding its lock, or return the current cart.
 */
package app.device

import android.content.pm.PackageManager
import com.google.firebase.heartbeatinfo.a_2
import fingerprint.KnownPackages
import java.util.concurrent.Callable
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.domain.cart.CartNotCreatedException

class PackageCheckTask(val target: Any, val kind: Int) :
    Callable<Any?> {
    override fun call(): Any? =
        when (kind) {
            0 -> {
                val packageManager = target as PackageManager
                // any stops at the first name that resolves. A name that does not resolve counts
                // as absent, and an empty list gives false.
                KnownPackages.names.any {
                    try {
                        packageManager.getPackageInfo(it, 128)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                }
            }
            1 -> {
                val controller = target as a_2
                // Locking the target itself keeps this update exclusive with other code that
                // synchronizes on the same object.
                synchronized(controller) {
                    controller.a.get().h(System.currentTimeMillis(), controller.c.get().a())
                    null
                }
            }
            else -> (target as CartRepository).currentCart ?: throw CartNotCreatedException()
        }
}
