/*
 * Parcelable arguments for the issuing confirmation screen. They carry the order, its collector
 * state and the delivery settings through a Parcel, and build a
 * ConfirmIssuingOrderDeliveryPresenter from them with dependencies taken from the app component.
 * writeToParcel and ArgumentsCreator must handle the three values in the same order.
 */
package ru.dalvoza.retail.presentation.tasks.issuing.confirm

import android.os.Parcel
import android.os.Parcelable
import app.di.ComponentHolder
import app.tasks2.OrderTask
import issuing.IssuingOrderCollectorState
import ru.dalvoza.domain.order.Order
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter
import ru.dalvoza.presentation.delivery.DeliveryParams
import ru.dalvoza.presentation.delivery.toPresenterParams

internal class IssuingOrderConfirmArguments(
    private val order: Order,
    private val state: IssuingOrderCollectorState,
    private val config: DeliveryParams.DeliverySettings
) : DeliveryParams.DeliveryPresentation.PresenterFactory() {

    /**
     * Throws UninitializedPropertyAccessException when ComponentHolder has no instance yet, so it
     * must be called only after the component is set up.
     */
    override fun createPresenter(): ConfirmDeliveryPresenter {
        // The presenter's dependencies come from the app-wide graph.
        val component = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("INSTANCE")
        // The same TaskDataSource instance backs both the OrderTask and the presenter.
        val taskDataSource = component.getTaskDataSource()
        return ConfirmIssuingOrderDeliveryPresenter(
            component.schedulers(),
            OrderTask(taskDataSource),
            component.getAuthRepository(),
            taskDataSource,
            order,
            state,
            config.toPresenterParams()
        )
    }

    /**
     * Returning 0 marks that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes order, then state, then config; createFromParcel reads them back in exactly this
     * order, so any change here must be matched there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(order, flags)
        out.writeParcelable(state, flags)
        out.writeParcelable(config, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IssuingOrderConfirmArguments> = ArgumentsCreator()
    }

    class ArgumentsCreator : Parcelable.Creator<IssuingOrderConfirmArguments> {
        /**
         * Each !! throws NullPointerException if its value was written as null.
         */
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
