/*
 * Shows the shipments screen as a Compose fragment and turns the view model's navigation events
 * into platform actions. The view model is built lazily on its first read in renderContent.
 * Building it may first create the component in the shared holder. While the composition keeps the
 * view model, a subscription to its labels either opens a map app at the destination or pushes the
 * delivery-selection fragment through the router. The subscription is disposed when the effect
 * leaves.
 */
package ru.dalvoza.presentation.shipments

import app.navigation.ForwardCommand2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.fragment.app.Fragment
import core.AppComponent
import core.ShipmentsDependency
import di.ShipmentsComponent
import di.ShipmentsComponentHolder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.net.URLEncoder
import app.navigation.route
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.shipments.select_deliveries.SelectShipmentDeliveriesFragment
import shipment.DestinationId

public class ShipmentsFragment : ComposeFragment() {
  private val viewModel: ShipmentsViewModelImpl by lazy {
    // The holder keeps one component for every fragment instance, so it is built only while the
    // holder is empty.
    if (ShipmentsComponentHolder.instance == null) {
      val appComponent: AppComponent = AppComponent.INSTANCE
      val dependency: ShipmentsDependency = ShipmentsDependency.instance
      ShipmentsComponentHolder.instance = ShipmentsComponent(appComponent, dependency)
    }
    val holder: ShipmentsComponentHolder = ShipmentsComponentHolder
    val component: ShipmentsComponent = checkNotNull(holder.instance)
    val factory: ShipmentsViewModelImpl.ShipmentsViewModelFactory =
        component.viewModelFactoryProvider.get()
    // The pending state starts with a no-op action, is observed through ResumeActionObserver and
    // goes to the factory as the shipments router.
    val shipmentsRouter: PendingActionState = PendingActionState()
    shipmentsRouter.action = ShipmentsRouterOnLocationPermissionGranted1
    lifecycle.addObserver(ResumeActionObserver(shipmentsRouter))
    val context = componentContext
    factory.create(context, shipmentsRouter, this.getRouter())
  }

  @Composable
  public override fun renderContent(): Unit {
    // Keyed on the view model, so a new view model disposes the old subscription and subscribes
    // again.
    DisposableEffect(viewModel) {
      val labels: Observable<ShipmentsViewModel.NavigationEvent> = viewModel.labels
      val consumer: Consumer<in ShipmentsViewModel.NavigationEvent> = Consumer {
        if (it is ShipmentsViewModel.NavigationEvent.ShowOnMap) {
          val context: Context = this@ShipmentsFragment.requireContext()
          val latitude: Double = it.destination.location.latitude
          val longitude: Double = it.destination.location.longitude
          // The address is URL-encoded so spaces or parentheses cannot break the geo URI. For
          // example, latitude 55.7 and longitude 37.6 give geo:55.7,37.6?q=55.7,37.6(encoded
          // name).
          val encodedName: String = URLEncoder.encode(it.destination.address, "UTF-8")
          val intent: Intent = Intent(Intent.ACTION_VIEW,
              Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude($encodedName)"))
          // Starts the intent only when some activity can handle it, so with no map app nothing
          // happens.
          if (intent.resolveActivity(context.getPackageManager()) != null) {
            this@ShipmentsFragment.startActivity(intent)
          }
        } else if (it is ShipmentsViewModel.NavigationEvent.SelectDeliveries) {
          val router = this@ShipmentsFragment.getRouter()
          val fragment: Fragment = SelectShipmentDeliveriesFragment()
          val arguments: Bundle = fragment.arguments ?: Bundle()
          arguments.putParcelable("ARG_DESTINATION_ID", DestinationId(it.destinationId))
          fragment.arguments = arguments
          getRouter().dispatch(ForwardCommand2(fragment.route(), false))
        }
      }
      // Errors go to RxJava's unhandled-error path through ON_ERROR_MISSING, and completion does
      // nothing.
      val subscription: Disposable = labels.subscribe(consumer, Functions.ON_ERROR_MISSING,
          Functions.EMPTY_ACTION)
      object : DisposableEffectResult {
        public override fun dispose(): Unit {
          subscription.dispose()
        }
      }
    }
    // requireArguments throws if no arguments were set, and a missing show_action_bar key reads as
    // false.
    ShipmentsScreen(viewModel, requireArguments().getBoolean("show_action_bar"))
  }
}
