/*
 * Runs one deferred action picked by an integer kind: 1 disposes a handle stored in an object
 * reference, 2 invokes a no-argument function, and any other value sends the presenter's unpacked
 * items back to its view.
 */
package app.tasks3

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DisposableHandle
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackScreens
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackTaskScannerPresenter

/**
 * Runs one of several deferred actions on [payload], selected by [taskKind].
 */
class ShippingUnpackTask(@JvmField val payload: Any, @JvmField val taskKind: Int) : Runnable {

    override fun run() {
        when (taskKind) {
            1 -> {
                val ref = payload as Ref.ObjectRef<*>
                // A null element means there is nothing to dispose, so the call is skipped.
                val action = ref.element as DisposableHandle?
                action?.dispose()
            }
            2 -> {
                val action = payload as Function0<*>
                action.invoke()
            }
            else -> {
                val presenter = payload as ShippingUnpackTaskScannerPresenter
                presenter.view.returnResult(ShippingUnpackScreens.ScannedCodesState(presenter.unpackedItems), true)
            }
        }
    }
}
