package ru.dalvoza.retail.presentation.tasks.shippings.acquire.scanner

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.di.ComponentHolder
import app.factory.AppComponent
import app.factory.ShippingRegistriesScannerPresenterFactoryImpl
import app.scanner.config.GetScannerConfigs
import delivery.InvoiceNumber
import delivery.PackageNumber
import locator.ServiceLocator
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.DeliveryCompanyType
import scanner.BasePresenter2
import scanner.CodeScannerFactory
import scanner.ScannerConfiguration

/**
 * The code scanner of the shipping registries screen: it pairs scanned invoices with their package
 * labels ([ShippingRegistriesScannerPresenter]) and hands the pairs back as [Output].
 */
object ScannerScreens {

    private const val RESULT_KEY = "RESULT_KEY_SHIPPING_REGISTRIES_SCANNER"

    private val codeScannerFactory: CodeScannerFactory
        get() = ServiceLocator.instance.get(CodeScannerFactory::class.java)

    /** Opens the scanner, starting from the pairs in [input]. */
    fun scannerScreen(input: ScannedInput): CodeScannerFragment =
        codeScannerFactory.newCodeScanner(
            ScannerConfiguration(
                presentation = ScannerConfiguration.Presentation(
                    presenterFactory = PresenterFactory(input),
                    viewFactory = null,
                ),
                key = RESULT_KEY,
            )
        )

    /** [listener] gets what the scanner hands back; register it in every onCreate of [fragment]. */
    fun setResultListener(fragment: Fragment, listener: (Output) -> Unit) {
        codeScannerFactory.setResultListener<Output>(fragment, RESULT_KEY, listener)
    }

    /** What the scanner starts from: the pairs scanned so far (invoice to package). */
    class ScannedInput(
        val deliveryCompanyType: DeliveryCompanyType,
        val packages: Map<InvoiceNumber, PackageNumber>,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(deliveryCompanyType, flags)
            writePackages(out, packages)
        }

        companion object CREATOR : Parcelable.Creator<ScannedInput> {
            override fun createFromParcel(parcel: Parcel): ScannedInput = ScannedInput(
                deliveryCompanyType = parcel.readParcelable(ScannedInput::class.java.classLoader)!!,
                packages = readPackages(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<ScannedInput>(size)
        }
    }

    /** What the scanner hands back: every pair scanned, the starting ones included. */
    class Output(
        val scannedPackages: Map<InvoiceNumber, PackageNumber>,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            writePackages(out, scannedPackages)
        }

        companion object CREATOR : Parcelable.Creator<Output> {
            override fun createFromParcel(parcel: Parcel): Output = Output(readPackages(parcel))

            override fun newArray(size: Int) = arrayOfNulls<Output>(size)
        }
    }

    /** Builds the scanner's presenter from the app graph each time the scanner screen is created. */
    class PresenterFactory(private val input: ScannedInput) : ScannerConfiguration.Presentation.PresenterFactory() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            input.writeToParcel(out, flags)
        }

        override fun createPresenter(): BasePresenter2<*> {
            val appComponent = checkNotNull(ComponentHolder.instance) { "The app graph is not built yet" }
            return ShippingRegistriesScannerPresenterFactoryImpl(
                AcquireScannerDependencies(
                    javax.inject.Provider { ScannerResourceManager(appComponent.context()) },
                    javax.inject.Provider { GetScannerConfigs(appComponent.getCommonRepository()) },
                    AppComponent.GetSchedulerProvider(appComponent),
                )
            ).createPresenter(input)
        }

        companion object CREATOR : Parcelable.Creator<PresenterFactory> {
            override fun createFromParcel(parcel: Parcel) = PresenterFactory(ScannedInput.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<PresenterFactory>(size)
        }
    }

    /** Layout: the entry count, then invoice and package number strings per entry, in map order. */
    private fun writePackages(out: Parcel, packages: Map<InvoiceNumber, PackageNumber>) {
        out.writeInt(packages.size)
        packages.forEach { (invoice, packageNumber) ->
            out.writeString(invoice.value)
            out.writeString(packageNumber.value)
        }
    }

    private fun readPackages(parcel: Parcel): Map<InvoiceNumber, PackageNumber> {
        val size = parcel.readInt()
        val packages = LinkedHashMap<InvoiceNumber, PackageNumber>(size)
        repeat(size) {
            packages[InvoiceNumber(parcel.readString()!!)] = PackageNumber(parcel.readString()!!)
        }
        return packages
    }
}
