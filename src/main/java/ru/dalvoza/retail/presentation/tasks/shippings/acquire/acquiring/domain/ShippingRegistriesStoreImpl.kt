/*
 * Delegates every Store member to a store built by the factory's storeFactory. That store starts
 * in Idle, bootstraps with Action.Init, and gets its executor through ExecutorImplReference and
 * its reducer from ReducerImpl.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain

import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper

public class ShippingRegistriesStoreImpl(
  factory: ShippingRegistriesStoreFactory,
) : ShippingRegistriesStore {
  /**
   * The positional arguments are name, autoInit, initial state, bootstrapper, executor factory and
   * reducer. Because autoInit is false, the bootstrapper only runs once init() is called.
   */
  private val store = factory.storeFactory.create(
    "ShippingRegistriesStore",
    false,
    ShippingRegistriesStore.State.Idle,
    SimpleBootstrapper(
      ShippingRegistriesStoreFactory.Action.Init
    ),
    ExecutorImplReference(factory),
    ShippingRegistriesStoreFactory.ReducerImpl
  )

  override val state: ShippingRegistriesStore.State
    get() = store.state

  override val isDisposed: Boolean
    get() = store.isDisposed

  override fun init() {
    store.init()
  }

  override fun accept(intent: ShippingRegistriesStore.Intent) {
    store.accept(intent)
  }

  override fun labels(observer: Observer<ShippingRegistriesStore.Label>) =
    store.labels(observer)

  override fun dispose() {
    store.dispose()
  }

  override fun states(observer: Observer<ShippingRegistriesStore.State>) =
    store.states(observer)
}
