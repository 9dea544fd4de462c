/*
 * A Compose-backed view, hosted in a container fragment, that shows the delivery-type list and
 * does the navigation its presenter asks for. start() builds the presenter, which pushes the types
 * into a snapshot state; Content() reads that state, and clicks go back to the presenter. Choosing
 * courier delivery opens a scanner fragment. Its result, matched by the "result_courier_scanner"
 * key in openCourierScanner and start, returns an Employee to the presenter, which then calls
 * openRegistries. containerFragment must be set before start or any navigation, because the router
 * and the result listener both read it.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import androidview.ActionBarSetup
import androidview.ContainerFragmentHolder
import androidview.FragmentEvents
import androidx.appcompat.app.ActionBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import scanner.ScannerConfiguration
import core.CoreComponent
import datadi.DataComponent
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import screens.openScreen as navigateTo
import routing.Router
import routing.createScreen
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.scanner.courier.CourierScannerFactory
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.ui.ShippingRegistriesFragment
import ru.dalvoza.retail.presentation.tasks.shippings.ui.DeliveryCompaniesListScreen
import shippingsdi.DaggerShippingsComponent
import shippingsdi.ShippingsComponentHolder

class ShippingsAcceptanceDeliveryCompaniesListAndroidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs),
    DeliveryCompaniesListView,
    ContainerFragmentHolder,
    ActionBarSetup,
    FragmentEvents {

    // region ContainerFragmentHolder implementation

    override lateinit var containerFragment: AbsBaseFragment<*>

    // endregion

    private var started = false
    /**
     * Built on first use, usually in start(). Touching it in onDetachedFromWindow builds it even
     * if start never ran. The view is set here so the presenter can call back straight away.
     */
    private val presenter by lazy {
        // The shippings component is built once and shared through its holder
        val component = ShippingsComponentHolder.component ?: DaggerShippingsComponent.builder()
            .coreComponent(CoreComponent.INSTANCE)
            .dataComponent(DataComponent.INSTANCE)
            .build()
            .also { ShippingsComponentHolder.component = it }
        // initialize() runs for each new presenter, even when the holder already had a component.
        component.initialize()
        DeliveryCompaniesListPresenter()
            .also { it.view = this }
    }
    /**
     * Snapshot state read by Content(), so each new value recomposes the list. It stays empty
     * until the presenter's start fills it.
     */
    private val deliveryCompanies = mutableStateOf<PersistentList<DeliveryCompanyType>>(persistentListOf())
    /**
     * Looked up again on every navigation rather than cached, so it always uses the current
     * containerFragment.
     */
    private val router: Router
        get() = containerFragment
            .findRouter()

    @Composable
    override fun Content() = DeliveryCompaniesListScreen(
        deliveryCompanyTypes = deliveryCompanies.value,
        onCompanyTypeClick = { deliveryCompanyType ->
            presenter.onDeliveryCompanyTypeClick(deliveryCompanyType)
        }
    )

    /**
     * These FragmentEvents callbacks do nothing here; the scanner result arrives through the
     * listener registered in start instead.
     */
    override fun onVisibilityChanged(value: Boolean) = Unit

    override fun onFocusChanged(focused: Boolean) = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    override fun openRegistries(
            employee: Employee?,
            deliveryCompanyType: DeliveryCompanyType,
    ) {
        val fragment: Fragment = ShippingRegistriesFragment()
        // Keeps any arguments the fragment already holds, so the two keys below are added to them.
        val arguments = fragment.arguments ?: Bundle()
        // For self delivery the employee is null, so a null courier id is stored under this key.
        arguments.putString("ARGUMENT_COURIER_ID", employee?.id)
        arguments.putParcelable("ARGUMENT_DELIVERY_COMPANY_TYPE", deliveryCompanyType)
        fragment.arguments = arguments
        navigateTo(createScreen(fragment), false, router)
    }

    override fun openCourierScanner() {
        // This result key must match the one registered in start, or the scanned courier never
        // reaches the presenter.
        val fragment = CourierScannerFactory.codeScannerFactory.createFragment(
            ScannerConfiguration(
                ScannerConfiguration.Presentation(CourierScannerFactory.PresenterFactory, null),
                "result_courier_scanner",
            )
        )
        navigateTo(createScreen(fragment), false, router)
    }

    override fun onDetachedFromWindow() {
        // Stops the presenter before the view leaves the window.
        presenter.stop()
        super.onDetachedFromWindow()
    }

    override fun onPause() {

    }

    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.title = context.getString(R.string.shipping_registries_title)
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {

    }

    override fun start() {
        // Guards against a second start, which would push the list again and call
        // setResultListener again.
        if (started) {
            return
        }
        started = true
        presenter.start()

        // Bound to containerFragment: a scanned Employee goes to onCourierScanned, which opens the
        // registries for courier delivery.
        CourierScannerFactory.codeScannerFactory
            .setResultListener(containerFragment, "result_courier_scanner") { employee: Employee ->
                presenter.onCourierScanned(employee)
            }
    }

    override fun setDeliveryCompanies(deliveryCompanyTypes: List<DeliveryCompanyType>) {
        // Converted to a persistent list so the Compose state holds an immutable value.
        deliveryCompanies.value = deliveryCompanyTypes.toPersistentList()
    }

}

/** The list screen under the argument names this view passes. */
@Composable
private fun DeliveryCompaniesListScreen(
    deliveryCompanyTypes: PersistentList<DeliveryCompanyType>,
    onCompanyTypeClick: (DeliveryCompanyType) -> Unit,
) = ru.dalvoza.retail.presentation.tasks.shippings.ui.DeliveryCompaniesListScreen(
    deliveryCompanies = deliveryCompanyTypes,
    onDeliveryCompanyClick = onCompanyTypeClick,
)

/** The code scanner screen for [configuration]. */
private fun scanner.CodeScannerFactory.createFragment(configuration: ScannerConfiguration) = newCodeScanner(configuration)
