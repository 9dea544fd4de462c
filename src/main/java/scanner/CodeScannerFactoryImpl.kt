/*
 * Builds the scanner and QR-code fragments by putting their inputs into argument bundles, reads a
 * scanner result from an Intent extra, and registers typed result listeners through
 * CodeScannerFragment. Each factory creates one ResultRelay and returns that same instance on
 * every read of resultRelay, so all its callers share one stream of signals.
 */
package scanner

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment
import ru.dalvoza.code_scanner.presentation.code.QRCodeFragment
import ru.dalvoza.presentation.base.TextValue
import ru.dalvoza.presentation.base.putTextValue

class CodeScannerFactoryImpl : CodeScannerFactory {
    
    private val relay = ResultRelay()

    override val resultRelay: ResultRelay get() = relay

    override fun newCodeScanner(configuration: ScannerConfiguration): CodeScannerFragment {
        return CodeScannerFragment().apply {
            // Keeps any bundle the fragment already has, so adding the configuration does not drop
            // other arguments; a new fragment has none, so a fresh Bundle is made.
            arguments = (arguments ?: Bundle()).apply {
                putParcelable("configuration", configuration)
            }
        }
    }

    override fun <RESULT_TYPE : Parcelable> getResultFromIntent(intent: Intent?): RESULT_TYPE? {
        // Gives null when the intent is null or has no parcelable under this key; the caller's
        // expected type decides RESULT_TYPE.
        return intent?.getParcelableExtra("extra.RESULT")
    }

    override fun <RESULT_TYPE : Parcelable> setResultListener(
        receiver: Fragment,
        key: String,
        listener: (RESULT_TYPE) -> Unit
    ) {
        // The scanner hands back the Parcelable its caller asked for, so the cast holds for
        // results sent under this key.
        @Suppress("UNCHECKED_CAST")
        CodeScannerFragment.listenForResult(receiver, key) { result -> listener(result as RESULT_TYPE) }
    }

    override fun newQrCode(title: TextValue, code: String, actionButtonText: TextValue?): QRCodeFragment {
        return QRCodeFragment().apply {

            arguments = (arguments ?: Bundle()).apply {
                putTextValue("qr_title", title)
                putString("description", null)
                putBoolean("show_share_button", false)
                putTextValue("action_button_text", actionButtonText)
            }

            // This second apply reuses the bundle set just above, so qr_code is added next to the
            // title and button keys instead of replacing them.
            arguments = (arguments ?: Bundle()).apply {
                putString("qr_code", code)
            }
        }
    }
}
