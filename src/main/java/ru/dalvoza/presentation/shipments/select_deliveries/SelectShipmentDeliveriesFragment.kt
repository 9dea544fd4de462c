/*
 * Hosts the delivery-selection screen in a Compose view and wires a store and a component from the
 * deliveries dependency holder. The destination id read from the fragment arguments seeds the
 * store. The component's observed states are watched for a Setup message, which fills arguments
 * for the upload-registry fragment and navigates forward to it. All subscriptions go into one
 * disposable set, which is cleared when the view is destroyed.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import app.navigation.route
import app.navigation.ForwardCommand2
import presenter.SelectDeliveriesPresenter
import app.deliveries.di.DeliveriesComponent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import kotlin.properties.ReadOnlyProperty
import shipment.DestinationId
import shipment.ShipmentDelivery
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.shipments.upload_registry.UploadShipmentRegistryFragment
import ru.dalvoza.presentation.ui.QaTheme

class SelectShipmentDeliveriesFragment : AbsBaseFragment<SelectDeliveriesPresenter>() {

    companion object {

        internal const val ARG_DESTINATION_ID = "ARG_DESTINATION_ID"

    }

    /**
     * Lives as long as the fragment instance, across view recreations, so it has to remain
     * reusable after each clear.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Assigned before the superclass attach runs, so the presenter is already set while that
        // call executes.
        presenter = SelectDeliveriesPresenter.Default
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context: Context = requireContext()

        val composeView = ComposeView(context)

        val componentsProvider = DeliveriesComponent.Holder.getInstance()

        // The router's constructor reads viewLifecycleOwner, which Android provides only once view
        // creation has begun, so this call cannot move to onAttach or onCreate.
        val storeFactory = componentsProvider.storeCreator.get().create(
            SelectShipmentDeliveriesRouter(this)
        )

        // Reads the destination id from the arguments, failing on a missing or mistyped value
        val destinationId: DestinationId by ReadOnlyProperty<Any?, DestinationId> { _, _ ->
            val value = arguments?.get(ARG_DESTINATION_ID)
            // The delegate body runs on every read. A non-null value of another type fails here
            // with the explicit message, while a null value passes this check and then throws at
            // the non-null cast below.
            if (value != null && value !is DestinationId) {
                throw ClassCastException("Property $ARG_DESTINATION_ID has different class type")
            }
            value as DestinationId
        }

        // This is the only read of destinationId, so the argument checks run exactly once per view
        // creation.
        val selectShipmentDeliveriesComponent = componentsProvider.selectShipmentDeliveriesFactory.get().create(
            storeFactory.create(destinationId.value),
            findRouter(),
        )

        // Only Setup messages trigger any action; the when has no other branch, so all other
        // message kinds are ignored.
        disposables += selectShipmentDeliveriesComponent.observedStates
            .subscribeBy(
                onNext = { message ->
                    when (message) {
                        is SelectDeliveriesStore.Message2.Setup -> {
                            val router = findRouter()
                            // Only the ids of the selected deliveries are passed on, copied into
                            // an ArrayList so they can be stored as a parcelable list.
                            val confirmingDeliveries = message.selectedDeliveries.map(ShipmentDelivery::id)
                            val fragment = UploadShipmentRegistryFragment()
                            // Any existing arguments on the new fragment are kept and extended,
                            // and the destination id is rewrapped from the message's raw value.
                            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                                putString("title", message.title)
                                putParcelable("destination_id", DestinationId(message.destinationId))
                                putString("delivery_method", message.deliveryMethod)
                                putParcelableArrayList("confirming_deliveries", ArrayList(confirmingDeliveries))
                            }
                            router.dispatch(ForwardCommand2(fragment.route(), false))
                        }
                    }
                },
            )

        composeView.setContent {
            QaTheme {
                SelectShipmentDeliveriesScreen(
                    component = selectShipmentDeliveriesComponent,
                )
            }
        }

        return composeView
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the set usable, so a recreated view can add subscriptions
        // to it again.
        disposables.clear()
        super.onDestroyView()
    }

}
