package ru.dalvoza.retail.presentation.tasks.issuing.confirm

import android.os.Parcel
import android.os.Parcelable
import components.DaggerRetailComponent
import app.factory.RetailComponentHolder
import core.CoreComponent
import di.AppComponent
import issuing.IssuingOrderCollectorState
import ru.dalvoza.domain.order.Order
import ru.dalvoza.presentation.delivery.ConfirmDeliveryMapper
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter
import ru.dalvoza.presentation.delivery.ConfirmDeliveryScreen

/**
 * Rebuilds the confirmation presenter from the order, state and settings it was given. Only these
 * three are parcelled, so everything else comes from the DI graph again.
 */
class IssuingOrderConfirmArguments(
    private val order: Order,
    private val state: IssuingOrderCollectorState,
    private val config: ConfirmDeliveryScreen.DeliverySettings
) : ConfirmDeliveryScreen.PresenterSource.Custom() {

    override fun createPresenter(): ConfirmDeliveryPresenter {
        // The retail component is built on first use
        if (RetailComponentHolder.INSTANCE == null) {
            RetailComponentHolder.INSTANCE = DaggerRetailComponent.builder()
                .appComponent(AppComponent.INSTANCE)
                .coreComponent(CoreComponent.INSTANCE)
                .build()
        }
        val component = RetailComponentHolder.INSTANCE
            ?: throw UninitializedPropertyAccessException("INSTANCE")
        // The cast throws ClassCastException if the delivery component supplies a factory of
        // another type.
        val factory = component.deliveryComponent().presenterFactory()
                as ConfirmIssuingOrderDeliveryPresenter.PresenterFactory
        return factory.create(
            order = order,
            initialState = state,
            arguments = ConfirmDeliveryMapper.toPresenterParams(config)
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: order, state, then
        // config.
        out.writeParcelable(order, flags)
        out.writeParcelable(state, flags)
        out.writeParcelable(config, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IssuingOrderConfirmArguments> = ArgumentsCreator()
    }

    class ArgumentsCreator : Parcelable.Creator<IssuingOrderConfirmArguments> {
        override fun createFromParcel(parcel: Parcel): IssuingOrderConfirmArguments {
            return IssuingOrderConfirmArguments(
                order = parcel.readParcelable(IssuingOrderConfirmArguments::class.java.classLoader)!!,
                state = parcel.readParcelable(IssuingOrderConfirmArguments::class.java.classLoader)!!,
                config = parcel.readParcelable(IssuingOrderConfirmArguments::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<IssuingOrderConfirmArguments?> {
            return arrayOfNulls(size)
        }
    }
}
