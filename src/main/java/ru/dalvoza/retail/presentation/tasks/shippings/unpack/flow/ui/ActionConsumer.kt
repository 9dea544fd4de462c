/*
 * Adapts a Kotlin function to an RxJava Consumer of intents, so a lambda can be passed to
 * subscribe; accept only forwards each intent.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ui

import io.reactivex.functions.Consumer
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ShippingUnpackComponent

internal class ActionConsumer(
    private val function: (ShippingUnpackComponent.Intent) -> Unit,
) : Consumer<ShippingUnpackComponent.Intent> {

    override fun accept(action: ShippingUnpackComponent.Intent) {
        function.invoke(action)
    }
}
