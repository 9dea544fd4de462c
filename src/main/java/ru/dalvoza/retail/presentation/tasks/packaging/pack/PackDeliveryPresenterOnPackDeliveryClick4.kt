/*
 * Error handler for the pack delivery action: it passes a Throwable to showError. Its receiver
 * must be a PackDeliveryView, or invoke throws ClassCastException.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PackDeliveryPresenterOnPackDeliveryClick4(arity: Int, receiver: Any?, owner: Class<*>, name: String,
                                                         signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Throwable, Any?> {

    override fun invoke(p1: Throwable) {
        (this.receiver as PackDeliveryView).showError(p1)
    }
}
