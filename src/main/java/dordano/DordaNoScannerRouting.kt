package dordano

import android.os.Parcel
import android.os.Parcelable
import app.scanner.config.GetScannerConfigs
import di.AppComponent
import locator.ServiceLocator
import ru.dalvoza.presentation.base.StringResolver
import ru.dalvoza.presentation.deliveries.pass.DordaNoBarcodePresenter
import scanner.BasePresenter2
import screens.CodeScannerRouter
import scanner.ScannerConfiguration

object DordaNoScannerRouting {

    /**
     * Obtained from the service locator on every read.
     */
    val scannerRouter: CodeScannerRouter
        get() = ServiceLocator.instance.get(CodeScannerRouter::class.java)

    /**
     * Senders and readers of the scanner result must use this same key.
     */
    const val requestKey = "pass_delivery_scanner_result"

    /**
     * Presenter factory for a fixed barcode list; the list is the only state parcelled and
     * restored.
     */
    class Input(
        val barcodes: List<String>,
    ) : ScannerConfiguration.Presentation.PresenterFactory() {

        override fun createPresenter(): BasePresenter2<*> {
            // The app graph must be set before the scanner asks for its presenter.
            val appComponent = AppComponent.INSTANCE
            // The presenter receives the same barcode list this screen was built with.
            return DordaNoBarcodePresenter(
                GetScannerConfigs(appComponent.getCommonDomain()),
                appComponent.schedulers(),
                StringResolver(appComponent.context()),
                barcodes,
            )
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Input> =
                object : Parcelable.Creator<Input> {
                    // The read must mirror writeToParcel; the !! throws if a null list was
                    // written.
                    override fun createFromParcel(parcel: Parcel): Input {
                        return Input(
                            barcodes = parcel.createStringArrayList()!!,
                        )
                    }
                    override fun newArray(size: Int): Array<Input?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(barcodes)
        }

    }

    /**
     * Parcelable wrapper around one scanned code.
     */
    class Barcode(
        val barcode: String,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Barcode> = object : Parcelable.Creator<Barcode> {
                override fun createFromParcel(parcel: Parcel): Barcode {
                    // barcode is non-null, so writeToParcel never writes null and the !! holds for
                    // its own output.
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
