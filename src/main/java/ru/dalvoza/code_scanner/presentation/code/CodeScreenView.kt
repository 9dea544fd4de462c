/*
 * Declares the commands the code-scanning screen's presenter sends to its view through Moxy. The
 * interface default is AddToEndSingle, so the latest call of each such command is kept and
 * replayed when a view reattaches, for example after rotation. Methods marked OneExecution run
 * once and are not replayed, which suits one-off events such as dialogs, permission messages,
 * starting the scanner and finishing with a result.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.Parcelable
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.domain.barcode.BarcodeScannerType
import ru.dalvoza.domain.barcode.BarcodeType
import message.DeliveryMessage

@AddToEndSingle
interface CodeScreenView : MvpView {

    @OneExecution
    fun showCodeDetails(details: DeliveryMessage, isManual: Boolean)

    @OneExecution
    fun showCodeDialog(details: DeliveryMessage)

    @OneExecution
    fun hideProgress()

    /**
     * This command has no annotation of its own and so uses AddToEndSingle: a recreated view gets
     * the last scanner type again.
     */
    fun setScannerType(type: BarcodeScannerType)

    @OneExecution
    fun showProgress()

    @OneExecution
    fun startScanner()

    @OneExecution
    fun hideScanner()

    @OneExecution
    fun showPermissionDenied()

    @OneExecution
    fun showConfirmBarcode(code: String, detailsText: DeliveryMessage?, message: DeliveryMessage)

    @OneExecution
    fun showCachedResult(code: String?, info: DeliveryMessage?, isManual: Boolean, resultMessage: DeliveryMessage, codeType: CodeType)

    @OneExecution
    fun showCodeNotFound(content: DeliveryMessage)

    fun showContent()
    fun showError(error: Throwable)
    fun setScannerActive(visible: Boolean)
    fun setScanNextText(message: DeliveryMessage)
    fun setBarcodeTypes(types: List<BarcodeType>)
    fun setBarcodeInputVisible(enabled: Boolean)
    fun setScannerOverlayVisible(visible: Boolean)
    fun setScanButtonEnabled(enabled: Boolean)

    fun setCloseVisible(visible: Boolean)

    fun setAdditionalButtonVisible(on: Boolean)

    fun setProgressVisible(loading: Boolean)

    /**
     * Runs only once, so a recreated view does not finish the screen a second time.
     */
    @OneExecution
    fun finishWithResult(arguments: Parcelable, isArgumentsHandled: Boolean)

    fun setAdditionalButtonText(text: DeliveryMessage)
    fun showCodeConfirmation(text: DeliveryMessage)
    fun setToolbarTitle(text: DeliveryMessage)
    fun showCodeSuccess(text: DeliveryMessage)
}
