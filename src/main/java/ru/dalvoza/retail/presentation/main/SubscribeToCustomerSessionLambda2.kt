/*
 * Discards any Throwable passed to it, with no logging or rethrow.
 */
package ru.dalvoza.retail.presentation.main

private class SubscribeToCustomerSessionLambda2 : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) = Unit
}
