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
     * Has no strategy of its own, so the last scanner type set is reapplied after recreation.
     */
    fun setScannerType(type: BarcodeScannerType)

    @OneExecution
    fun showProgress()

    @OneExecution
    fun showScanner()

    @OneExecution
    fun hideScanner()

    @OneExecution
    fun showPermissionDenied()

    @OneExecution
    fun showCodeResult(code: String, detailsText: DeliveryMessage?, message: DeliveryMessage)

    @OneExecution
    fun showSuccessDialog(code: String?, info: DeliveryMessage?, isManual: Boolean, resultMessage: DeliveryMessage, codeType: CodeType)

    @OneExecution
    fun showWarningDialog(content: DeliveryMessage)

    fun hideKeyboard()
    fun showError(error: Throwable)
    fun setHintVisible(visible: Boolean)
    fun showCodeInputError(message: DeliveryMessage)
    fun setBarcodeTypes(types: List<BarcodeType>)
    fun setInputEnabled(enabled: Boolean)
    fun setClearVisible(visible: Boolean)
    fun setScanButtonEnabled(enabled: Boolean)

    fun setFlashVisible(visible: Boolean)

    fun setTorchEnabled(on: Boolean)

    fun setLoading(loading: Boolean)

    /**
     * Runs once rather than being replayed, so a reattaching view does not restore the same
     * arguments again.
     */
    @OneExecution
    fun restoreState(arguments: Parcelable, isArgumentsHandled: Boolean)

    fun showCodeHint(text: DeliveryMessage)
    fun showCodeConfirmation(text: DeliveryMessage)
    fun setTitle(text: DeliveryMessage)
    fun setSubtitle(text: DeliveryMessage)
}
