package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ui

import io.reactivex.functions.Consumer
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ShippingUnpackComponent

/**
 * Wraps a Kotlin lambda as an RxJava Consumer so it can be passed to labels.subscribe.
 */
class ActionConsumer(
    private val function: (ShippingUnpackComponent.Action) -> Unit,
) : Consumer<ShippingUnpackComponent.Action> {

    override fun accept(action: ShippingUnpackComponent.Action) {
        function.invoke(action)
    }
}
