/*
 * A function object that returns a new ExecutorImpl bound to the given factory each time it is
 * invoked.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain

internal class ExecutorImplReference(
  private val receiver: ShippingRegistriesStoreFactory,
) : () -> ShippingRegistriesStoreFactory.ExecutorImpl {
  override fun invoke(): ShippingRegistriesStoreFactory.ExecutorImpl {
    return receiver.ExecutorImpl()
  }
}
