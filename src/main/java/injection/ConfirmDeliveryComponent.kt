package injection

import app.layout.AppModule
import core.CoreModule

/**
 * The graph of the confirm-delivery screen opened from the pass-delivery scanner, made from the
 * app and core modules it is given. The screen's presenter comes from the screen's own
 * presenter factory, so nothing is read from it yet.
 */
class ConfirmDeliveryComponent(
    val appModule: AppModule,
    val coreModule: CoreModule,
)

/** Holds the one confirm-delivery graph, made by the first confirm screen that needs it. */
class ConfirmDeliveryComponentHolder {
    companion object {
        @JvmField
        var INSTANCE: ConfirmDeliveryComponent? = null
    }
}
