package scanner

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.di.ComponentHolder
import app.navigation.FragmentRoute
import app.navigation.TargetFragment
import app.navigation.withResultReceiver
import app.scanner.config.GetScannerConfigs
import locator.ServiceLocator
import ru.dalvoza.retail.presentation.tasks.returns.details.pick.ReturnBarcodeScannerPresenter

/**
 * The scanner screen that confirms an item by one of its barcodes: [scanCode] opens it, its
 * result (the scanned code) goes to the receiver and is read with [resultParser].
 */
object CodeScannerRouteProvider {

    private val scannerRouter: CodeScannerFactory
        get() = ServiceLocator.instance.get(CodeScannerRouter::class.java)

    /** The barcodes the scanned code must be one of. */
    class Params(val barcodes: List<String>)

    /** The code the scanner returned. */
    class ScannedCode(val code: String) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(code)
        }

        companion object CREATOR : Parcelable.Creator<ScannedCode> {
            override fun createFromParcel(parcel: Parcel): ScannedCode = ScannedCode(parcel.readString()!!)

            override fun newArray(size: Int): Array<ScannedCode?> = arrayOfNulls(size)
        }
    }

    /** Builds the scanner's presenter for the barcodes; the barcodes are its only parcelled state. */
    class BarcodesScreen(private val barcodes: List<String>) : ScannerConfiguration.Presentation.PresenterFactory() {
        override fun createPresenter(): BasePresenter2<*> {
            val component = ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
            return ReturnBarcodeScannerPresenter(
                GetScannerConfigs(component.getCommonRepository()),
                component.schedulers(),
                barcodes,
            )
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(barcodes)
        }

        companion object CREATOR : Parcelable.Creator<BarcodesScreen> {
            override fun createFromParcel(parcel: Parcel): BarcodesScreen = BarcodesScreen(parcel.createStringArrayList()!!)

            override fun newArray(size: Int): Array<BarcodesScreen?> = arrayOfNulls(size)
        }
    }

    /** The scanner screen for [params], with its result sent to [resultReceiver]. */
    fun scanCode(params: Params, resultReceiver: TargetFragment): FragmentRoute =
        FragmentRoute(
            scannerRouter.newCodeScanner(
                ScannerConfiguration(ScannerConfiguration.Presentation(BarcodesScreen(params.barcodes), null), null)
            )
        ).withResultReceiver(resultReceiver)

    /** Reads the scanned code out of the scanner's result; null when there is none. */
    object ResultParser {
        fun parse(data: Intent?): ScannedCode? = scannerRouter.getResultFromIntent<ScannedCode>(data)
    }

    val resultParser: ResultParser get() = ResultParser
}
