/*
 * Wires the address search's view model to the domain graph's address source and the core
 * schedulers. Both are read from their INSTANCE singletons each time a view model is created.
 */
package ru.dalvoza.address.autocomplete.di

import app.address.AddressAutocompleteProvider
import app.di2.DomainComponent
import com.arkivanov.decompose.ComponentContext
import core.CoreComponent
import ru.dalvoza.address.autocomplete.presentation.AddressAutocompleteViewModelImpl

/** The address search's graph, built on first use: the domain graph's addresses and the app's schedulers. */
object AddressAutocompleteInjector {

    class Component : AddressAutocompleteProvider {
        /**
         * Each call returns a new factory object; getViewModel forwards here.
         */
        fun viewModelFactory(): AddressAutocompleteViewModelImpl.Model = object : AddressAutocompleteViewModelImpl.Model {
            override fun create(componentContext: ComponentContext) = AddressAutocompleteViewModelImpl(
                componentContext,
                DomainComponent.INSTANCE.getAddressesSource(),
                CoreComponent.INSTANCE.schedulers(),
            )
        }

        override fun getViewModel(): AddressAutocompleteViewModelImpl.Model = viewModelFactory()
    }

    /**
     * A Lazy, so callers read component.value; the Component is built on first access and reused
     * after.
     */
    val component = lazy { Component() }
}
