/*
 * Shows a Compose screen of shipping registries and turns its view model's state and one-off
 * events into navigation. The view model is built lazily from the injector component, using the
 * fragment's instance keeper and the courier id from the arguments. In onCreate, a scanner result
 * listener is registered that passes scanned packages back to the view model. Render subscribes to
 * state and labels, and starts the view model only once the label subscription is in place. The
 * delivery company type argument sets both the title and the photo stage label.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.ui

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment

import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.essenty.instancekeeper.instanceKeeper

import effects.toDisposableEffectResult

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.route as toScreen

import helpers.NavigationHelper.navigate

import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.DeliveryCompanyType
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.di.AcquiringInjector as ShippingRegistriesInjector
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.ShippingRegistriesViewModel
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.ShippingStage
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.TakeShippingRegistryPhotoFragment
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.scanner.ScannerScreens

@Suppress("MaxLineLength")
class ShippingRegistriesFragment : ComposeFragment() {

  companion object {

    private const val ARGUMENT_COURIER_ID = "ARGUMENT_COURIER_ID"
    private const val ARGUMENT_DELIVERY_COMPANY_TYPE = "ARGUMENT_DELIVERY_COMPANY_TYPE"
  }

  /**
   * Both delegates read the arguments bundle on every access, so arguments must be attached before
   * the first read. A missing courier id gives null.
   */
  private val courierId by CourierIdArgument(this)
  private val deliveryCompanyType by DeliveryCompanyTypeArgument(this)

  /**
   * The lazy block builds the view model once, on first use from Render or the scanner listener.
   * That means the arguments and instance keeper are only touched after the fragment exists, and
   * the courier id is captured at that moment.
   */
  private val viewModel by lazy {
    ShippingRegistriesInjector.component.value.factory().create(instanceKeeper(), courierId)
  }

  @Composable
  override fun Render() {
    val state = viewModel.screenStates.subscribeAsState()

    // The effect is keyed on the view model, so it subscribes once per view model instance. The
    // subscription is disposed through toDisposableEffectResult when the effect leaves
    // composition.
    DisposableEffect(viewModel) {
      viewModel.labels
        .subscribe { event ->
          when (event) {
            is ShippingRegistriesViewModel.Event.Scan -> {
              val scannedInput = ScannerScreens.ScannedInput(
                deliveryCompanyType = deliveryCompanyType,
                packages = event.scannedPackages,
              )
              navigate(ScannerScreens.scannerScreen(scannedInput).toScreen(), false, getRouter())
            }
            is ShippingRegistriesViewModel.Event.TakePhoto -> {
              val screen = TakeShippingRegistryPhotoFragment.newInstance(
                registryId = event.registryId,
                stage = when (deliveryCompanyType) {
                  DeliveryCompanyType.SelfDelivery -> ShippingStage.ShippingAcceptance(getString(R.string.self_delivery))
                  DeliveryCompanyType.CourierDelivery -> ShippingStage.ShippingAcceptance(getString(R.string.courier_delivery))
                },
              ).toScreen()
              getRouter().dispatch(ForwardCommand2(screen, false))
            }
            ShippingRegistriesViewModel.Event.Close -> getRouter().dispatch(ExitCommand)
          }
        }
        .also { viewModel.initialize() }
        .toDisposableEffectResult()
    }

    ShippingRegistriesScreen(
      onCloseClick = { getRouter().dispatch(ExitCommand) },
      title = when (deliveryCompanyType) {
        DeliveryCompanyType.SelfDelivery -> stringResource(R.string.self_delivery)
        DeliveryCompanyType.CourierDelivery -> stringResource(R.string.courier_delivery)
      },
      state = state.value,
    )
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)

    // The scanner listener is set in onCreate, apart from the composition, so scanner results are
    // forwarded to the view model through this fragment.
    ScannerScreens.setResultListener(
      fragment = this,
      listener = { output: ScannerScreens.Output ->
        viewModel.packagesScanned(output.scannedPackages)
      },
    )
  }

  // Reads the optional courier id from the fragment arguments.
  private class CourierIdArgument(
    private val fragment: Fragment,
  ) : ReadOnlyProperty<Any?, String?> {
    override fun getValue(
      thisRef: Any?,
      property: KProperty<*>,
    ): String? {
      // A missing bundle or key both yield null here.
      val value = fragment.arguments?.get(ARGUMENT_COURIER_ID)
      // Null passes this check. Any non-String value fails fast instead of being silently ignored.
      if (value != null && value !is String) {
        throw ClassCastException("Property $ARGUMENT_COURIER_ID has different class type")
      }
      return value
    }
  }

  // Reads the required delivery company type from the fragment arguments.
  private class DeliveryCompanyTypeArgument(
    private val fragment: Fragment,
  ) : ReadOnlyProperty<Any?, DeliveryCompanyType> {
    override fun getValue(
      thisRef: Any?,
      property: KProperty<*>,
    ): DeliveryCompanyType {
      val value = fragment.arguments?.get(ARGUMENT_DELIVERY_COMPANY_TYPE)
      // Null passes this check, but the non-null cast below then throws, so a missing company type
      // still fails on access.
      if (value != null && value !is DeliveryCompanyType) {
        throw ClassCastException("Property $ARGUMENT_DELIVERY_COMPANY_TYPE has different class type")
      }
      return value as DeliveryCompanyType
    }
  }
}
