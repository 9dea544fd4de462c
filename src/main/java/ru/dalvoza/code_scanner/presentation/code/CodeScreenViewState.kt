/*
 * Implements CodeScreenView by wrapping each call in a ViewCommand and sending it to every
 * attached view. The command is also kept in Moxy's queue, viewCommands, which is replayed to
 * views that attach later. Every method follows the same order: build the command, let its
 * strategy update the queue in beforeApply, stop if no view is attached, call each view, then let
 * the strategy finish in afterApply. AddToEndSingleStrategy keeps only the newest command per
 * method, so visibility, texts and scanner settings come back on reattach.
 * OneExecutionStateStrategy keeps a command until it has run once, so dialogs, progress toggles
 * and the final result are delivered exactly once, even when sent while detached.
 */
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

/**
 * Calls on this object reach the screen even while it is detached, as long as the command's
 * strategy queues them; views holds every view currently attached.
 */
class CodeScreenViewState : MvpViewState<CodeScreenView>(), CodeScreenView {

    override fun showCodeDetails(details: DeliveryMessage, isManual: Boolean) {
        val command = ShowCodeDetailsCommand(details, isManual)
        // beforeApply has to run before the view check, otherwise a call made while detached would
        // never enter the queue and could not be replayed.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-shot command stays queued and runs when the
        // next view attaches.
        if (hasNotView()) return
        for (view in views) view.showCodeDetails(details, isManual)
        // For this one-shot command, afterApply drops it from the queue, so a re-created view does
        // not show the same details again.
        viewCommands.afterApply(command)
    }

    /**
     * details and isManual are held as given and passed on unchanged when the command is replayed.
     */
    inner class ShowCodeDetailsCommand(val details: DeliveryMessage, val isManual: Boolean) : ViewCommand<CodeScreenView>("showCodeDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCodeDetails(details, isManual)
        }
    }

    override fun showCodeDialog(details: DeliveryMessage) {
        val command = ShowCodeDialogCommand(details)
        viewCommands.beforeApply(command)
        // With no view attached, the dialog request waits in the queue and opens on the next
        // attach.
        if (hasNotView()) return
        for (view in views) view.showCodeDialog(details)
        viewCommands.afterApply(command)
    }

    /**
     * One-shot: once the dialog request has run, a replay after the view is re-created does not
     * reopen it.
     */
    inner class ShowCodeDialogCommand(val details: DeliveryMessage) : ViewCommand<CodeScreenView>("showCodeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCodeDialog(details)
        }
    }

    /**
     * Progress is driven two ways. showProgress and hideProgress are one-shot, while
     * setProgressVisible is kept, so after reattach only the last setProgressVisible value is
     * restored.
     */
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

    /**
     * Only the newest scanner type stays queued, and a re-created view gets it back on attach.
     */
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

    /**
     * Sent while detached, the scanner start waits in the queue and runs once on the next attach;
     * later re-creations do not restart it from the queue.
     */
    override fun startScanner() {
        val command = StartScannerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.startScanner()
        viewCommands.afterApply(command)
    }

    inner class StartScannerCommand() : ViewCommand<CodeScreenView>("startScanner", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.startScanner()
        }
    }

    /**
     * One-shot, while setScannerActive is kept, so a reattached view gets the last
     * setScannerActive value but not a hideScanner that has already run.
     */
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

    /**
     * The denial notice is one-shot, so it is not shown again when the view is re-created.
     */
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

    override fun showConfirmBarcode(code: String, detailsText: DeliveryMessage?, message: DeliveryMessage) {
        val command = ShowConfirmBarcodeCommand(code, detailsText, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showConfirmBarcode(code, detailsText, message)
        viewCommands.afterApply(command)
    }

    /**
     * detailsText may be null and is passed on as null; code and message are always present.
     */
    inner class ShowConfirmBarcodeCommand(val code: String, val detailsText: DeliveryMessage?, val message: DeliveryMessage) : ViewCommand<CodeScreenView>("showConfirmBarcode", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showConfirmBarcode(code, detailsText, message)
        }
    }

    /**
     * Five values go into one command, so changing this method in CodeScreenView means changing
     * both this override and the command's constructor.
     */
    override fun showCachedResult(code: String?, info: DeliveryMessage?, isManual: Boolean, resultMessage: DeliveryMessage, codeType: CodeType) {
        val command = ShowCachedResultCommand(code, info, isManual, resultMessage, codeType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCachedResult(code, info, isManual, resultMessage, codeType)
        viewCommands.afterApply(command)
    }

    /**
     * code and info may be null; all five values stay held by the command until it has run once.
     */
    inner class ShowCachedResultCommand(val code: String?, val info: DeliveryMessage?, val isManual: Boolean, val resultMessage: DeliveryMessage, val codeType: CodeType) : ViewCommand<CodeScreenView>("showCachedResult", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCachedResult(code, info, isManual, resultMessage, codeType)
        }
    }

    override fun showCodeNotFound(content: DeliveryMessage) {
        val command = ShowCodeNotFoundCommand(content)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCodeNotFound(content)
        viewCommands.afterApply(command)
    }

    /**
     * One-shot like the other result notices, so a reattach does not repeat it.
     */
    inner class ShowCodeNotFoundCommand(val content: DeliveryMessage) : ViewCommand<CodeScreenView>("showCodeNotFound", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCodeNotFound(content)
        }
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showContent()
        viewCommands.afterApply(command)
    }

    /**
     * showContent has its own queue entry, so it does not remove a queued showError; both are
     * replayed on reattach.
     */
    inner class ShowContentCommand() : ViewCommand<CodeScreenView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showContent()
        }
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(error)
        viewCommands.afterApply(command)
    }

    /**
     * The last error stays queued and is shown again on every reattach until another showError
     * replaces it, and the Throwable is held for that long.
     */
    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<CodeScreenView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showError(error)
        }
    }

    override fun setScannerActive(visible: Boolean) {
        val command = SetScannerActiveCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setScannerActive(visible)
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest active flag is replayed.
     */
    inner class SetScannerActiveCommand(val visible: Boolean) : ViewCommand<CodeScreenView>("setScannerActive", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setScannerActive(visible)
        }
    }

    override fun setScanNextText(message: DeliveryMessage) {
        val command = SetScanNextTextCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setScanNextText(message)
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest scan-next text is replayed.
     */
    inner class SetScanNextTextCommand(val message: DeliveryMessage) : ViewCommand<CodeScreenView>("setScanNextText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setScanNextText(message)
        }
    }

    override fun setBarcodeTypes(types: List<BarcodeType>) {
        val command = SetBarcodeTypesCommand(types)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setBarcodeTypes(types)
        viewCommands.afterApply(command)
    }

    /**
     * The list is kept by reference, so if the caller later changes a mutable list, the replayed
     * command sees the change.
     */
    inner class SetBarcodeTypesCommand(val types: List<BarcodeType>) : ViewCommand<CodeScreenView>("setBarcodeTypes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setBarcodeTypes(types)
        }
    }

    override fun setBarcodeInputVisible(enabled: Boolean) {
        val command = SetBarcodeInputVisibleCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setBarcodeInputVisible(enabled)
        viewCommands.afterApply(command)
    }

    /**
     * Barcode input visibility is kept for replay, with only the newest value queued.
     */
    inner class SetBarcodeInputVisibleCommand(val enabled: Boolean) : ViewCommand<CodeScreenView>("setBarcodeInputVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setBarcodeInputVisible(enabled)
        }
    }

    override fun setScannerOverlayVisible(visible: Boolean) {
        val command = SetScannerOverlayVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setScannerOverlayVisible(visible)
        viewCommands.afterApply(command)
    }

    /**
     * Overlay visibility is kept, and a new value replaces the queued one.
     */
    inner class SetScannerOverlayVisibleCommand(val visible: Boolean) : ViewCommand<CodeScreenView>("setScannerOverlayVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setScannerOverlayVisible(visible)
        }
    }

    override fun setScanButtonEnabled(enabled: Boolean) {
        val command = SetScanButtonEnabledCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setScanButtonEnabled(enabled)
        viewCommands.afterApply(command)
    }

    /**
     * Scan button state is kept and restored on reattach.
     */
    inner class SetScanButtonEnabledCommand(val enabled: Boolean) : ViewCommand<CodeScreenView>("setScanButtonEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setScanButtonEnabled(enabled)
        }
    }

    override fun setCloseVisible(visible: Boolean) {
        val command = SetCloseVisibleCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setCloseVisible(visible)
        viewCommands.afterApply(command)
    }

    /**
     * Close visibility is kept, so the close icon's state survives re-creation of the view.
     */
    inner class SetCloseVisibleCommand(val visible: Boolean) : ViewCommand<CodeScreenView>("setCloseVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setCloseVisible(visible)
        }
    }

    override fun setAdditionalButtonVisible(on: Boolean) {
        val command = SetAdditionalButtonVisibleCommand(on)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setAdditionalButtonVisible(on)
        viewCommands.afterApply(command)
    }

    /**
     * on is forwarded as given, and only the newest value is replayed.
     */
    inner class SetAdditionalButtonVisibleCommand(val on: Boolean) : ViewCommand<CodeScreenView>("setAdditionalButtonVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setAdditionalButtonVisible(on)
        }
    }

    override fun setProgressVisible(loading: Boolean) {
        val command = SetProgressVisibleCommand(loading)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setProgressVisible(loading)
        viewCommands.afterApply(command)
    }

    inner class SetProgressVisibleCommand(val loading: Boolean) : ViewCommand<CodeScreenView>("setProgressVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setProgressVisible(loading)
        }
    }

    override fun finishWithResult(arguments: Parcelable, isArgumentsHandled: Boolean) {
        val command = FinishWithResultCommand(arguments, isArgumentsHandled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.finishWithResult(arguments, isArgumentsHandled)
        viewCommands.afterApply(command)
    }

    /**
     * If no view is attached, the result waits and is delivered on the next attach. After it runs
     * once it is dropped, so a re-created view does not finish again; arguments and
     * isArgumentsHandled pass through unchanged.
     */
    inner class FinishWithResultCommand(val arguments: Parcelable, val isArgumentsHandled: Boolean) : ViewCommand<CodeScreenView>("finishWithResult", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.finishWithResult(arguments, isArgumentsHandled)
        }
    }

    override fun setAdditionalButtonText(text: DeliveryMessage) {
        val command = SetAdditionalButtonTextCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setAdditionalButtonText(text)
        viewCommands.afterApply(command)
    }

    /**
     * The extra button's text is kept, so it is restored together with its visibility after
     * reattach.
     */
    inner class SetAdditionalButtonTextCommand(val text: DeliveryMessage) : ViewCommand<CodeScreenView>("setAdditionalButtonText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setAdditionalButtonText(text)
        }
    }

    override fun showCodeConfirmation(text: DeliveryMessage) {
        val command = ShowCodeConfirmationCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCodeConfirmation(text)
        viewCommands.afterApply(command)
    }

    /**
     * Unlike showConfirmBarcode, which runs once, the confirmation text is kept and shown again on
     * every reattach until the next showCodeConfirmation.
     */
    inner class ShowCodeConfirmationCommand(val text: DeliveryMessage) : ViewCommand<CodeScreenView>("showCodeConfirmation", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCodeConfirmation(text)
        }
    }

    override fun setToolbarTitle(text: DeliveryMessage) {
        val command = SetToolbarTitleCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.setToolbarTitle(text)
        viewCommands.afterApply(command)
    }

    /**
     * The toolbar title is kept and restored on reattach.
     */
    inner class SetToolbarTitleCommand(val text: DeliveryMessage) : ViewCommand<CodeScreenView>("setToolbarTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.setToolbarTitle(text)
        }
    }

    override fun showCodeSuccess(text: DeliveryMessage) {
        val command = ShowCodeSuccessCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showCodeSuccess(text)
        viewCommands.afterApply(command)
    }

    /**
     * Success text is kept and replayed on each reattach; only a later showCodeSuccess replaces it
     * in the queue.
     */
    inner class ShowCodeSuccessCommand(val text: DeliveryMessage) : ViewCommand<CodeScreenView>("showCodeSuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CodeScreenView) {
            mvpView.showCodeSuccess(text)
        }
    }
}
