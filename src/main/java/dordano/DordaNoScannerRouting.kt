/*
 * Connects the pass delivery flow to the shared code scanner by exposing the scanner router and
 * result key and by defining two parcelable screen payloads. When asked for a presenter,
 * BarcodeListScreen sets up the delivery dependency component if it is not yet initialized. It
 * then assembles a task provider from that component and gets a barcode presenter factory from the
 * scope registry, which creates the presenter. Barcode wraps a single scanned value for parceling.
 */
package dordano

import android.os.Parcel
import android.os.Parcelable
import core.CoreComponent
import kotlin.properties.ReadOnlyProperty
import app.delivery.DependencyProvider
import deliverydi.DordaNoComponent
import deliverydi.DordaNoComponentHolder
import app.delivery3.GetDeliveryUseCaseFactory
import app.di.AppComponent
import locator.ServiceLocator
import navigation.Navigator
import ru.dalvoza.domain.permissions.PermissionDelegateFactory
import ru.dalvoza.domain.permissions.PermissionDeniedResolverFactoryImpl
import ru.dalvoza.presentation.deliveries.pass.BarcodePresenterFactory
import ru.dalvoza.presentation.deliveries.pass.DordaNoBarcodePresenter
import ru.dalvoza.presentation.deliveries.pass.DordaNoPresenterFactory
import ru.dalvoza.presentation.deliveries.pass.PassPresenterDependencies
import ru.dalvoza.presentation.deliveries.pass.PassTaskProvider
import scannerconfig.ScannerConfigProvider
import scheduling.SchedulerHolder
import scope.ScopeRegistry
import scanner.BasePresenter2
import screens.CodeScannerRouter
import scanner.ScannerConfiguration

object DordaNoScannerRouting {

    /**
     * Not cached: ReadOnlyProperty runs the lambda on every read, so each access asks the service
     * locator again.
     */
    private val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }

    /**
     * Declared const so that requestKey below can be a const alias of it.
     */
    const val RESULT_KEY = "pass_delivery_scanner_result"

    /** The code scanner screens, under the name the pass delivery screen reads. */
    val scannerRouter: CodeScannerRouter get() = codeScannerRouter

    /** [RESULT_KEY] under the name the pass delivery screen reads. */
    const val requestKey = RESULT_KEY

    /**
     * Scanner screen configuration that carries the barcode list through a Parcel and builds its
     * presenter on demand.
     */
    class BarcodeListScreen(
        val barcodes: List<String>,
    ) : ScannerConfiguration.Presentation.PresenterFactory() {

        /**
         * The task provider and use case factory are created anew on every call, and only the
         * component stays in its holder.
         */
        override fun createPresenter(): BasePresenter2<*> {
            // The delivery component is built once and then reused.
            if (!DordaNoComponentHolder.isInitialized) {
                val appComponent = AppComponent.Holder.INSTANCE
                val coreComponent = CoreComponent.Holder.INSTANCE
                DordaNoComponentHolder.INSTANCE = DordaNoComponent(
                    Navigator(),
                    SchedulerHolder(),
                    appComponent,
                    coreComponent,
                )
            }
            // From here on the component is present, whether this call built it or an earlier call
            // did.
            val component = DordaNoComponentHolder.INSTANCE.componentImpl
            PermissionDeniedResolverFactoryImpl.create(
                PermissionDelegateFactory.create(component.deliverySourceProvider),
            )
            val getDeliveryUseCaseFactory = GetDeliveryUseCaseFactory(component.deliveryDataSourceProvider)
            ScopeRegistry.create(
                DordaNoPresenterFactory(
                    PassPresenterDependencies(
                        component.schedulerProvider,
                        component.dispatchProvider,
                        getDeliveryUseCaseFactory,
                        component.domainObjectProvider,
                        component.deliveryDataSourceProvider,
                    ),
                ),
            )

            // The scanner config, schedulers and context-based dependencies feed the task provider
            // that the barcode presenter factory wraps.
            val taskProvider: PassTaskProvider = PassTaskProvider(
                ScannerConfigProvider(component.commonDataSourceProvider),
                component.schedulerProvider,
                DependencyProvider(component.contextProvider, 3),
            )
            // A registry instance of any other type makes this cast throw ClassCastException.
            val barcodePresenterFactory = ScopeRegistry.create(
                BarcodePresenterFactory(taskProvider),
            ).instance as DordaNoBarcodePresenter.DordaNoBarcodePresenterFactory
            // The barcodes are the ones this screen carries, restored by CREATOR after parceling.
            return barcodePresenterFactory.create(barcodes)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BarcodeListScreen> =
                object : Parcelable.Creator<BarcodeListScreen> {
                    // The !! throws if the parcel holds a null list. writeToParcel always writes
                    // the non-null barcodes, so this class's own output reads back.
                    override fun createFromParcel(parcel: Parcel): BarcodeListScreen {
                        return BarcodeListScreen(
                            barcodes = parcel.createStringArrayList()!!,
                        )
                    }
                    override fun newArray(size: Int): Array<BarcodeListScreen?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(barcodes)
        }

    }

    /**
     * Parcelable wrapper for one barcode string. Its parcel holds only that string, written by
     * writeToParcel and read back by CREATOR.
     */
    class Barcode(
        val barcode: String,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Barcode> = object : Parcelable.Creator<Barcode> {
                override fun createFromParcel(parcel: Parcel): Barcode {
                    // Reads the single string that writeToParcel wrote. The !! throws on a null
                    // string.
                    return Barcode(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Barcode?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(barcode)
        }
    }
}
