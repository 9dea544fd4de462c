/*
 * Contract for the scanner screen's UI: switches for the camera, flashlight, progress, scanning
 * and hint; ways to show errors, messages and code sheets; and calls to return a result or close
 * the screen. Three members have defaults that forward to setScanEnabled, setLoading and
 * setHintVisible, so an implementation gets them by implementing those three. Every other member
 * has no body, so each implementation must supply them all.
 */
package scanner

import android.os.Parcelable
import message.DeliveryMessage
import ru.dalvoza.code_scanner.CodeType

interface ScannerView {
    
    fun setCameraVisible(visible: Boolean)
    
    fun setFlashlight(enabled: Boolean)

    fun setProgressVisible(visible: Boolean)
    
    fun setScanEnabled(enabled: Boolean)
    
    fun setLoading(loading: Boolean)
    
    fun setHintVisible(visible: Boolean)

    /** The view finder's scanning on or off (the name the order-item search's subscribe step uses). */
    fun setViewFinderActive(active: Boolean) = setScanEnabled(active)

    /**
     * Another name for setLoading.
     */
    fun showLoading(loading: Boolean) = setLoading(loading)

    /** Drops the message shown for the previous code. */
    fun clearMessage() = setHintVisible(false)
    
    
    fun showError(error: Throwable)
    
    fun showToast(message: String)
    
    fun showHistory(message: DeliveryMessage)
    
    fun showPermissionDenied()

    fun showScanner()

    fun showCodeDetails(code: DeliveryMessage.ResourceMessage)
    
    fun showCodeCopied(code: DeliveryMessage.ResourceMessage)
    
    fun showCodeFound(code: DeliveryMessage.ResourceMessage)
    
    fun showResult(message: DeliveryMessage)
    
    fun showCodeOfType(code: DeliveryMessage.ResourceMessage, type: CodeType)
    
    fun showCodeInfo(code: DeliveryMessage.ResourceMessage)
    
    /**
     * primaryButton can be null while secondaryButton cannot, so a dialog may have only its
     * secondary button.
     */
    fun showCodeDialog(description: String, primaryButton: DeliveryMessage.ResourceMessage?,
        secondaryButton: DeliveryMessage.ResourceMessage)
    
    fun showCodeSaved(code: DeliveryMessage.ResourceMessage, saved: Boolean)
    
    fun showMessage(message: String)

    fun <RESULT_TYPE: Parcelable> returnResult(scanResult: RESULT_TYPE, finish: Boolean)
    
    fun closeScreen()
}
