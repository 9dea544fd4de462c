/*
 * Checks that DeliveryIssuingScannerPresenter.initialize turns the screen's loading indicator on
 * and then off once the scanner configs are loaded. The screen is a proxy that records each
 * setLoading argument. The data source is a proxy that answers only getScannerConfigs, with a
 * fixed ScannerConfigs. Trampoline schedulers make the load finish inside initialize.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.app.Application
import app.scanner.config.GetScannerConfigs
import app.scanner.config.ScannerConfigs
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.common.CommonDataSource
import scanner.ScannerView
import scanning.ScanMethod

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryIssuingScannerPresenterTest {

    @Test
    fun theLoadingIndicatorGoesOffOnceTheScannerConfigsAreLoaded() {
        val loading = mutableListOf<Boolean>()
        // Returns null for every call; only setLoading is recorded, and any other screen call
        // leaves no trace.
        val screen = Proxy.newProxyInstance(ScannerView::class.java.classLoader, arrayOf(ScannerView::class.java)) { _, method, args ->
            if (method.name == "setLoading") loading.add(args[0] as Boolean)
            null
        } as ScannerView
        // Only the delivery-to-courier group has flags set. The values are passed through as given
        // and are not checked.
        val configs = ScannerConfigs(
            ScannerConfigs.ManualInputCollecting(false, false), false, false, false, false,
            ScannerConfigs.ManualShippingUnpackPackage(false, false),
            ScannerConfigs.ManualInputDeliveryToCourier(true, true, false, false),
            ScannerConfigs.ManualInputShippingRegistries(false, false, false, false),
            ScannerConfigs.ManualInputPackage(false, false, false),
        )
        // Any other source method throws, so the presenter may load nothing but the configs.
        val source = Proxy.newProxyInstance(CommonDataSource::class.java.classLoader, arrayOf(CommonDataSource::class.java)) { _, method, _ ->
            if (method.name == "getScannerConfigs") Single.just(configs) else throw UnsupportedOperationException(method.name)
        } as CommonDataSource
        val schedulers = object : SchedulerProvider {
            override val ioScheduler: Scheduler = Schedulers.trampoline()
            override val mainScheduler: Scheduler = Schedulers.trampoline()
        }
        val presenter = DeliveryIssuingScannerPresenter(
            PushMessage(),
            GetScannerConfigs(source),
            schedulers,
            IssuingDeliveryRouting.IssuingState(ScanMethod("Почта", emptyList()), emptyMap(), emptyMap()),
        )
        // The view is attached before initialize, so the first loading call already reaches the
        // recording proxy.
        presenter.view = screen

        presenter.initialize()

        // Exactly two calls, in this order: shown before the load and hidden after it.
        assertEquals(listOf(true, false), loading)
    }
}
