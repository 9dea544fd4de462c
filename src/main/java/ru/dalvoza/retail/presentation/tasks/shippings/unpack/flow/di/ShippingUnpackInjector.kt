package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.di

import app.di.AppComponent
import presentation.PresentationDependencies
import unpackflow.UnpackDependencies

object ShippingUnpackInjector {

    /**
     * Built on first access from both holder instances; later reads return that same component.
     */
    val component by lazy {
        UnpackDependencies
            .build(
                presentationDependencies = PresentationDependencies.Holder.INSTANCE,
                appComponent = AppComponent.Holder.INSTANCE
            )
    }
}
