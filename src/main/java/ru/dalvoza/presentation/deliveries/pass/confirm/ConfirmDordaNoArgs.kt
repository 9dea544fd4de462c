/*
 * Carries a delivery and its settings through a Parcel and builds the code-confirmation presenter
 * for them on demand. createPresenter wires a chain of providers: one data-source provider feeds
 * two use-case factories, those and a scheduler provider go into ConfirmPassDependencies, and that
 * is wrapped into the presenter Factory, which finally receives the delivery and the converted
 * settings. Every call builds this chain anew. writeToParcel and ArgsCreator must keep the same
 * field order.
 */
package ru.dalvoza.presentation.deliveries.pass.confirm

import android.os.Parcel
import android.os.Parcelable
import confirmation.ConfirmPassDependencies
import app.di.AppComponent as EmployeeGraph
import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.delivery.DeliveryDataSource
import app.delivery2.DeliveryDetails
import ru.dalvoza.presentation.delivery.toPresenterParams
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliverySettings
import ru.dalvoza.presentation.delivery.DeliveryParams.DeliveryPresentation.PresenterFactory
import dagger.internal.InstanceFactory
import app.delivery3.ConfirmDeliveryUseCaseFactory
import app.delivery3.DeliverySourceHolderDFactory

internal class ConfirmDordaNoArgs(
    val delivery: DeliveryDetails,
    val config: DeliverySettings
) : PresenterFactory() {

    override fun createPresenter(): ConfirmDeliveryPresenter {
        // The data source and schedulers come from the employee graph.
        val graph = EmployeeGraph.INSTANCE
        // The lambda calls graph.getDeliveryDataSource() on every get(), and both use-case
        // factories share this one provider.
        val deliveryDataSourceProvider = Provider<DeliveryDataSource> { graph.getDeliveryDataSource() }
        val requestDeliveryCodeProvider = DeliverySourceHolderDFactory(deliveryDataSourceProvider)
        val confirmDeliveryProvider = ConfirmDeliveryUseCaseFactory(deliveryDataSourceProvider)
        val presenterProvider = ConfirmPassDependencies(
            Provider<SchedulerProvider> { graph.schedulers() },
            requestDeliveryCodeProvider,
            confirmDeliveryProvider,
        )
        // InstanceFactory.get() returns the very instance it was created with, so this is simply
        // the ConfirmPassPresenterFactory typed as the presenter's Factory.
        val factory: ConfirmDordaNoIssuingPresenter.Factory =
            InstanceFactory.create<ConfirmDordaNoIssuingPresenter.Factory>(ConfirmPassPresenterFactory(presenterProvider)).get()
        return factory.create(
            delivery,
            config.toPresenterParams()
        )
    }

    /**
     * Writes delivery before config; createFromParcel reads them back in this exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(delivery, flags)
        out.writeParcelable(config, flags)
    }

    /**
     * Zero declares no special objects, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int = 0

    class ArgsCreator : Parcelable.Creator<ConfirmDordaNoArgs> {

        /**
         * The !! makes a null read fail immediately instead of building args with a missing field.
         */
        override fun createFromParcel(parcel: Parcel): ConfirmDordaNoArgs {
            return ConfirmDordaNoArgs(
                delivery = parcel.readParcelable<DeliveryDetails>(ConfirmDordaNoArgs::class.java.classLoader)!!,
                config = parcel.readParcelable<DeliverySettings>(ConfirmDordaNoArgs::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ConfirmDordaNoArgs?> =
            arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmDordaNoArgs> = ArgsCreator()
    }
}
