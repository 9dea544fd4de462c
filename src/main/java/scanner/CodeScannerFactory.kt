/*
 * Declares how scanner and QR-code screens are built and how a scanner's result gets back to its
 * caller: from an Intent extra, through a fragment listener registered under a string key, or as a
 * signal on the shared ResultRelay.
 */
package scanner

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment
import ru.dalvoza.code_scanner.presentation.code.QRCodeFragment
import ru.dalvoza.presentation.base.TextValue

interface CodeScannerFactory {

    fun newCodeScanner(configuration: ScannerConfiguration): CodeScannerFragment

    fun <RESULT_TYPE: Parcelable> getResultFromIntent(intent: Intent?): RESULT_TYPE?

    fun <RESULT_TYPE: Parcelable> setResultListener(
        receiver: Fragment,
        key: String,
        listener: (RESULT_TYPE) -> Unit
    )

    fun newQrCode(title: TextValue, code: String, actionButtonText: TextValue?): QRCodeFragment

    val resultRelay: ResultRelay
}
