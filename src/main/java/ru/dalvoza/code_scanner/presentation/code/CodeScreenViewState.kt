package ru.dalvoza.code_scanner.presentation.code

// What Moxy's annotation processor generates for CodeScreenView (written by /work/coord/moxy-viewstate-gen.py;
// the processor does not run in this build).

import android.os.Parcelable
import moxy.MvpView
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.domain.barcode.BarcodeScannerType
import ru.dalvoza.domain.barcode.BarcodeType
import message.DeliveryMessage
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class CodeScreenViewState : MvpViewState<CodeScreenView>(), CodeScreenView {

    override fun showCodeDetails(details: DeliveryMessage, isManual: Boolean) {
        val command = ShowCodeDetailsCommand(details, isManual)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCodeDetails(details, isManual)
        viewCommands.afterApply(command)
    }

    inner class ShowCodeDetailsCommand(val details: DeliveryMessage, val isManual: Boolean) : ViewCommand<CodeScreenView>("showCodeDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCodeDetails(details, isManual)
        }
    }

    override fun showCodeDialog(details: DeliveryMessage) {
        val command = ShowCodeDialogCommand(details)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCodeDialog(details)
        viewCommands.afterApply(command)
    }

    inner class ShowCodeDialogCommand(val details: DeliveryMessage) : ViewCommand<CodeScreenView>("showCodeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCodeDialog(details)
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.hideProgress()
        viewCommands.afterApply(command)
    }

    inner class HideProgressCommand() : ViewCommand<CodeScreenView>("hideProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.hideProgress()
        }
    }

    override fun setScannerType(type: BarcodeScannerType) {
        val command = SetScannerTypeCommand(type)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setScannerType(type)
        viewCommands.afterApply(command)
    }

    inner class SetScannerTypeCommand(val type: BarcodeScannerType) : ViewCommand<CodeScreenView>("setScannerType", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setScannerType(type)
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress()
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand() : ViewCommand<CodeScreenView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showProgress()
        }
    }

    override fun showScanner() {
        val command = ShowScannerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showScanner()
        viewCommands.afterApply(command)
    }

    inner class ShowScannerCommand() : ViewCommand<CodeScreenView>("showScanner", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showScanner()
        }
    }

    override fun hideScanner() {
        val command = HideScannerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.hideScanner()
        viewCommands.afterApply(command)
    }

    inner class HideScannerCommand() : ViewCommand<CodeScreenView>("hideScanner", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.hideScanner()
        }
    }

    override fun showPermissionDenied() {
        val command = ShowPermissionDeniedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showPermissionDenied()
        viewCommands.afterApply(command)
    }

    inner class ShowPermissionDeniedCommand() : ViewCommand<CodeScreenView>("showPermissionDenied", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showPermissionDenied()
        }
    }

    override fun showCodeResult(code: String, detailsText: DeliveryMessage?, message: DeliveryMessage) {
        val command = ShowCodeResultCommand(code, detailsText, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCodeResult(code, detailsText, message)
        viewCommands.afterApply(command)
    }

    inner class ShowCodeResultCommand(val code: String, val detailsText: DeliveryMessage?, val message: DeliveryMessage) : ViewCommand<CodeScreenView>("showCodeResult", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCodeResult(code, detailsText, message)
        }
    }

    override fun showSuccessDialog(code: String?, info: DeliveryMessage?, isManual: Boolean, resultMessage: DeliveryMessage, codeType: CodeType) {
        val command = ShowSuccessDialogCommand(code, info, isManual, resultMessage, codeType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showSuccessDialog(code, info, isManual, resultMessage, codeType)
        viewCommands.afterApply(command)
    }

    inner class ShowSuccessDialogCommand(val code: String?, val info: DeliveryMessage?, val isManual: Boolean, val resultMessage: DeliveryMessage, val codeType: CodeType) : ViewCommand<CodeScreenView>("showSuccessDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showSuccessDialog(code, info, isManual, resultMessage, codeType)
        }
    }

    override fun showWarningDialog(content: DeliveryMessage) {
        val command = ShowWarningDialogCommand(content)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showWarningDialog(content)
        viewCommands.afterApply(command)
    }

    inner class ShowWarningDialogCommand(val content: DeliveryMessage) : ViewCommand<CodeScreenView>("showWarningDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showWarningDialog(content)
        }
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.hideKeyboard()
        viewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand() : ViewCommand<CodeScreenView>("hideKeyboard", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.hideKeyboard()
        }
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(error)
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<CodeScreenView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showError(error)
        }
    }

    override fun setHintVisible(visible: Boolean) {
        val command = SetHintVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setHintVisible(visible)
        viewCommands.afterApply(command)
    }

    inner class SetHintVisibleCommand(val visible: Boolean) : ViewCommand<CodeScreenView>("setHintVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setHintVisible(visible)
        }
    }

    override fun showCodeInputError(message: DeliveryMessage) {
        val command = ShowCodeInputErrorCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCodeInputError(message)
        viewCommands.afterApply(command)
    }

    inner class ShowCodeInputErrorCommand(val message: DeliveryMessage) : ViewCommand<CodeScreenView>("showCodeInputError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCodeInputError(message)
        }
    }

    override fun setBarcodeTypes(types: List<BarcodeType>) {
        val command = SetBarcodeTypesCommand(types)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setBarcodeTypes(types)
        viewCommands.afterApply(command)
    }

    inner class SetBarcodeTypesCommand(val types: List<BarcodeType>) : ViewCommand<CodeScreenView>("setBarcodeTypes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setBarcodeTypes(types)
        }
    }

    override fun setInputEnabled(enabled: Boolean) {
        val command = SetInputEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setInputEnabled(enabled)
        viewCommands.afterApply(command)
    }

    inner class SetInputEnabledCommand(val enabled: Boolean) : ViewCommand<CodeScreenView>("setInputEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setInputEnabled(enabled)
        }
    }

    override fun setClearVisible(visible: Boolean) {
        val command = SetClearVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setClearVisible(visible)
        viewCommands.afterApply(command)
    }

    inner class SetClearVisibleCommand(val visible: Boolean) : ViewCommand<CodeScreenView>("setClearVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setClearVisible(visible)
        }
    }

    override fun setScanButtonEnabled(enabled: Boolean) {
        val command = SetScanButtonEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setScanButtonEnabled(enabled)
        viewCommands.afterApply(command)
    }

    inner class SetScanButtonEnabledCommand(val enabled: Boolean) : ViewCommand<CodeScreenView>("setScanButtonEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setScanButtonEnabled(enabled)
        }
    }

    override fun setFlashVisible(visible: Boolean) {
        val command = SetFlashVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setFlashVisible(visible)
        viewCommands.afterApply(command)
    }

    inner class SetFlashVisibleCommand(val visible: Boolean) : ViewCommand<CodeScreenView>("setFlashVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setFlashVisible(visible)
        }
    }

    override fun setTorchEnabled(on: Boolean) {
        val command = SetTorchEnabledCommand(on)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setTorchEnabled(on)
        viewCommands.afterApply(command)
    }

    inner class SetTorchEnabledCommand(val on: Boolean) : ViewCommand<CodeScreenView>("setTorchEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setTorchEnabled(on)
        }
    }

    override fun setLoading(loading: Boolean) {
        val command = SetLoadingCommand(loading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setLoading(loading)
        viewCommands.afterApply(command)
    }

    inner class SetLoadingCommand(val loading: Boolean) : ViewCommand<CodeScreenView>("setLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setLoading(loading)
        }
    }

    override fun restoreState(arguments: Parcelable, isArgumentsHandled: Boolean) {
        val command = RestoreStateCommand(arguments, isArgumentsHandled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.restoreState(arguments, isArgumentsHandled)
        viewCommands.afterApply(command)
    }

    inner class RestoreStateCommand(val arguments: Parcelable, val isArgumentsHandled: Boolean) : ViewCommand<CodeScreenView>("restoreState", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.restoreState(arguments, isArgumentsHandled)
        }
    }

    override fun showCodeHint(text: DeliveryMessage) {
        val command = ShowCodeHintCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCodeHint(text)
        viewCommands.afterApply(command)
    }

    inner class ShowCodeHintCommand(val text: DeliveryMessage) : ViewCommand<CodeScreenView>("showCodeHint", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCodeHint(text)
        }
    }

    override fun showCodeConfirmation(text: DeliveryMessage) {
        val command = ShowCodeConfirmationCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCodeConfirmation(text)
        viewCommands.afterApply(command)
    }

    inner class ShowCodeConfirmationCommand(val text: DeliveryMessage) : ViewCommand<CodeScreenView>("showCodeConfirmation", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCodeConfirmation(text)
        }
    }

    override fun setTitle(text: DeliveryMessage) {
        val command = SetTitleCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setTitle(text)
        viewCommands.afterApply(command)
    }

    inner class SetTitleCommand(val text: DeliveryMessage) : ViewCommand<CodeScreenView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setTitle(text)
        }
    }

    override fun setSubtitle(text: DeliveryMessage) {
        val command = SetSubtitleCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setSubtitle(text)
        viewCommands.afterApply(command)
    }

    inner class SetSubtitleCommand(val text: DeliveryMessage) : ViewCommand<CodeScreenView>("setSubtitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setSubtitle(text)
        }
    }
}
