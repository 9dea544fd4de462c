/*
 * Keeps a Moxy command queue for a DeliveryIssuingView so that calls made while no view is
 * attached are not lost. Each interface method builds a matching ViewCommand and hands it to
 * viewCommands.beforeApply so the queue strategy can record it. If at least one view is attached,
 * the method then calls the same method on every attached view and finishes with afterApply. Each
 * nested command stores the call's arguments and, in apply, replays that same call on a view when
 * the queue is restored. The strategy chosen per command decides what stays queued: the latest
 * command of a class, the latest command for a tag, or a single delivery.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing;

import android.print.PrintDocumentAdapter;

import java.util.List;
import java.util.Map;

import delivery.DeliveryMethod;
import delivery.InvoiceNumber;
import delivery.PackageNumber;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.dalvoza.domain.task.courierdelivery.Registry;
import message.DeliveryMessage;

/**
 * View state that records commands for {@link DeliveryIssuingView} and forwards them to the attached views.
 */
public final class IssuingViewState
        extends MvpViewState<DeliveryIssuingView>
        implements DeliveryIssuingView {

    /**
     * Replays showScanHint. Its tag and strategy come from the caller, which in showScanHint
     * passes "exit" and OneExecutionStateStrategy, so once it has been applied it is dropped from
     * the queue.
     */
    public final class ExitCommand extends ViewCommand<DeliveryIssuingView> {
        public ExitCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showScanHint();
        }
    }

    /**
     * Records the flag passed to setScanEnabled. With AddToEndSingleStrategy, any earlier command
     * of this class is removed before the new one is added. A view attaching later therefore sees
     * only the last value: false followed by true replays just true.
     */
    public final class SetBarcodeButtonEnabledCommand extends ViewCommand<DeliveryIssuingView> {
        public final boolean enabled;

        public SetBarcodeButtonEnabledCommand(boolean z) {
            super("setBarcodeButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = z;
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.setScanEnabled(this.enabled);
        }
    }

    /**
     * Holds the DeliveryMessage given to showRegistryDetails. Only the most recent message stays
     * queued, so a recreated view gets the latest details rather than each message in turn.
     */
    public final class SetReadyButtonTextCommand extends ViewCommand<DeliveryIssuingView> {
        public final DeliveryMessage text;

        public SetReadyButtonTextCommand(DeliveryMessage deliveryMessage) {
            super("setReadyButtonText", AddToEndSingleStrategy.class);
            this.text = deliveryMessage;
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showRegistryDetails(this.text);
        }
    }

    /**
     * Replays clearScanned. It is built with the "state" tag and AddToEndSingleTagStrategy, so it
     * shares one queue slot with the progress and error commands. Queuing it removes any earlier
     * command carrying that tag.
     */
    public final class ResetStateCommand extends ViewCommand<DeliveryIssuingView> {

        public ResetStateCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.clearScanned();
        }
    }

    /**
     * Replays hideProgress. As one of the "state"-tagged commands it displaces a queued
     * ShowStateCommand, so a view attached after showProgress then hideProgress receives only
     * hideProgress.
     */
    public final class HideStateCommand extends ViewCommand<DeliveryIssuingView> {
        public HideStateCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.hideProgress();
        }
    }

    /**
     * Keeps the list reference passed to showDeliveries. The list is stored as given, so changes
     * the caller makes to it afterwards appear when the command is replayed. Only the newest list
     * stays queued.
     */
    public final class SetItemsCommand extends ViewCommand<DeliveryIssuingView> {
        public final List<? extends DeliveryIssuingListItem> items;

        public SetItemsCommand(List<? extends DeliveryIssuingListItem> list) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showDeliveries(this.items);
        }
    }

    /**
     * Holds the string sent to showInvoiceNumber; the newest value replaces any earlier one still
     * in the queue.
     */
    public final class SetTitleCommand extends ViewCommand<DeliveryIssuingView> {
        public final String title;

        public SetTitleCommand(String str) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = str;
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showInvoiceNumber(this.title);
        }
    }

    /**
     * Replays showProgress under the shared "state" tag. It stays queued only until another
     * "state" command, such as an error, hideProgress or clearScanned, arrives.
     */
    public final class ShowStateCommand extends ViewCommand<DeliveryIssuingView> {
        public ShowStateCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showProgress();
        }
    }

    /**
     * Carries the throwable for showError. Its tag "state" is fixed here rather than passed in,
     * and it matches the tag that showProgress, hideProgress and clearScanned supply. Of those
     * four calls, only the last one made stays queued: showProgress then showError replays only
     * showError.
     */
    public final class ShowErrorCommand extends ViewCommand<DeliveryIssuingView> {
        public final Throwable throwable;

        public ShowErrorCommand(Throwable th) {
            super("state", AddToEndSingleTagStrategy.class);
            this.throwable = th;
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showError(this.throwable);
        }
    }

    /**
     * Carries the IssuingDeliveryState for showDeliveryItem. With OneExecutionStateStrategy it is
     * applied once and then removed, so rebinding the view does not repeat it.
     */
    public final class ShowOverflowDialogCommand extends ViewCommand<DeliveryIssuingView> {
        public final IssuingDeliveryState overflowDialog;

        public ShowOverflowDialogCommand(IssuingDeliveryState deliveryItemState) {
            super("showOverflowDialog", OneExecutionStateStrategy.class);
            this.overflowDialog = deliveryItemState;
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showDeliveryItem(this.overflowDialog);
        }
    }

    /**
     * Replays showPrintDialog. The caller gives it the "showHint" tag and a one-shot strategy.
     */
    public final class ShowHintCommand extends ViewCommand<DeliveryIssuingView> {
        public ShowHintCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showPrintDialog();
        }
    }

    /**
     * Replays showEmptyState. It is queued under the "showPartialRegistryConfirmation" tag and
     * removed after it has been applied once.
     */
    public final class ShowPartialRegistryConfirmationCommand extends ViewCommand<DeliveryIssuingView> {
        public ShowPartialRegistryConfirmationCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showEmptyState();
        }
    }

    /**
     * Holds the flag for setSendButtonEnabled. Like the other AddToEndSingleStrategy commands, it
     * keeps only the last value for a view that attaches later.
     */
    public final class SetBarcodeButtonVisibleCommand extends ViewCommand<DeliveryIssuingView> {
        public final boolean visible;

        public SetBarcodeButtonVisibleCommand(boolean z) {
            super("setBarcodeButtonVisible", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.setSendButtonEnabled(this.visible);
        }
    }

    /**
     * Bundles the delivery method and both invoice-to-package maps for showScannedPackages and
     * replays them in the same argument order. As a one-shot command it fires once and then leaves
     * the queue.
     */
    public final class GoToScanPackageCommand extends ViewCommand<DeliveryIssuingView> {
        public final Map<InvoiceNumber, PackageNumber> collectedInvoiceNumbers;
        public final Map<InvoiceNumber, PackageNumber> invoiceNumbers;
        public final DeliveryMethod scanPackage;

        /**
         * The second argument becomes invoiceNumbers and the third becomes
         * collectedInvoiceNumbers. Both maps are kept by reference as assigned here, so swapping
         * the arguments would swap what the view receives.
         */
        public GoToScanPackageCommand(DeliveryMethod deliveryMethod, Map<InvoiceNumber, PackageNumber> emptyMap, Map<InvoiceNumber, PackageNumber> hashMap) {
            super("goToScanPackage", OneExecutionStateStrategy.class);
            this.scanPackage = deliveryMethod;
            this.invoiceNumbers = emptyMap;
            this.collectedInvoiceNumbers = hashMap;
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showScannedPackages(this.scanPackage, this.invoiceNumbers, this.collectedInvoiceNumbers);
        }
    }

    /**
     * Stores the registry and delivery method for showRegistry, with the registry first both here
     * and in the view call. The command is dropped after one application.
     */
    public final class GoToUploadRegistryPhotoCommand extends ViewCommand<DeliveryIssuingView> {
        public final Registry registry;
        public final DeliveryMethod scanPackage;

        public GoToUploadRegistryPhotoCommand(Registry registry, DeliveryMethod deliveryMethod) {
            super("goToUploadRegistryPhoto", OneExecutionStateStrategy.class);
            this.registry = registry;
            this.scanPackage = deliveryMethod;
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showRegistry(this.registry, this.scanPackage);
        }
    }

    /**
     * Records the flag for setLoadingVisible. Only the last value is kept for a view that attaches
     * later.
     */
    public final class SetReadyButtonEnabledCommand extends ViewCommand<DeliveryIssuingView> {
        public final boolean enabled;

        public SetReadyButtonEnabledCommand(boolean z) {
            super("setReadyButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = z;
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.setLoadingVisible(this.enabled);
        }
    }

    /**
     * Replays closeScreen. The caller queues it under "stopSwipeRefreshing" as a one-shot command,
     * so a closeScreen call made while no view was attached is applied on the next attach and not
     * after that.
     */
    public final class StopSwipeRefreshingCommand extends ViewCommand<DeliveryIssuingView> {
        public StopSwipeRefreshingCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.closeScreen();
        }
    }

    /**
     * Replays showScanSuccess once, under the "showEmailSentDialog" tag supplied by its caller.
     */
    public final class ShowEmailSentDialogCommand extends ViewCommand<DeliveryIssuingView> {
        public ShowEmailSentDialogCommand(String str, Class cls) {
            super(str, cls);
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.showScanSuccess();
        }
    }

    /**
     * Keeps the PrintDocumentAdapter and file name for printDocument. Being one-shot, the call is
     * passed on to a view once and is not repeated when the view is recreated.
     */
    public final class PrintPdfFileCommand extends ViewCommand<DeliveryIssuingView> {
        public final String fileName;
        public final PrintDocumentAdapter printAdapter;

        public PrintPdfFileCommand(PrintDocumentAdapter printDocumentAdapter, String str) {
            super("printPdfFile", OneExecutionStateStrategy.class);
            this.printAdapter = printDocumentAdapter;
            this.fileName = str;
        }

        @Override
        public final void apply(DeliveryIssuingView deliveryIssuingView) {
            deliveryIssuingView.printDocument(this.printAdapter, this.fileName);
        }
    }

    /**
     * Every method below follows this order. beforeApply runs first so the command is recorded
     * even when no view is attached. When views exist, the call goes to each of them directly, and
     * afterApply then lets the strategy drop a one-shot command.
     */
    @Override
    public final void closeScreen() {
        StopSwipeRefreshingCommand stopSwipeRefreshingCommand = new StopSwipeRefreshingCommand("stopSwipeRefreshing", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(stopSwipeRefreshingCommand);
        // Returning here skips afterApply, so a one-shot command stays in the queue and is applied
        // when a view next attaches.
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView closeScreen : this.views) {
            closeScreen.closeScreen();
        }
        this.viewCommands.afterApply(stopSwipeRefreshingCommand);
    }

    /**
     * The SetBarcodeButtonEnabledCommand created first replaces any queued command of that class.
     * Each attached view then receives the same flag.
     */
    @Override
    public final void setScanEnabled(boolean z) {
        SetBarcodeButtonEnabledCommand setBarcodeButtonEnabledCommand = new SetBarcodeButtonEnabledCommand(z);
        this.viewCommands.beforeApply(setBarcodeButtonEnabledCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView scanEnabled : this.views) {
            scanEnabled.setScanEnabled(z);
        }
        this.viewCommands.afterApply(setBarcodeButtonEnabledCommand);
    }

    /**
     * The message is forwarded unchanged to every attached view; the queued copy replaces any
     * earlier details command.
     */
    @Override
    public final void showRegistryDetails(DeliveryMessage deliveryMessage) {
        SetReadyButtonTextCommand setReadyButtonTextCommand = new SetReadyButtonTextCommand(deliveryMessage);
        this.viewCommands.beforeApply(setReadyButtonTextCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showRegistryDetails : this.views) {
            showRegistryDetails.showRegistryDetails(deliveryMessage);
        }
        this.viewCommands.afterApply(setReadyButtonTextCommand);
    }

    /**
     * The one-shot strategy and its tag are chosen here, because
     * ShowPartialRegistryConfirmationCommand takes both from its caller.
     */
    @Override
    public final void showEmptyState() {
        ShowPartialRegistryConfirmationCommand showPartialRegistryConfirmationCommand = new ShowPartialRegistryConfirmationCommand("showPartialRegistryConfirmation", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(showPartialRegistryConfirmationCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showEmptyState : this.views) {
            showEmptyState.showEmptyState();
        }
        this.viewCommands.afterApply(showPartialRegistryConfirmationCommand);
    }

    /**
     * A state passed while no view is attached stays queued until the first attach, then is
     * removed after being applied.
     */
    @Override
    public final void showDeliveryItem(IssuingDeliveryState deliveryItemState) {
        ShowOverflowDialogCommand showOverflowDialogCommand = new ShowOverflowDialogCommand(deliveryItemState);
        this.viewCommands.beforeApply(showOverflowDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showDeliveryItem : this.views) {
            showDeliveryItem.showDeliveryItem(deliveryItemState);
        }
        this.viewCommands.afterApply(showOverflowDialogCommand);
    }

    /**
     * The error goes to every attached view directly. The queued ShowErrorCommand replaces any
     * earlier "state" command, including a pending progress indicator.
     */
    @Override
    public final void showError(Throwable th) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(th);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showError : this.views) {
            showError.showError(th);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * The tag "state" and AddToEndSingleTagStrategy are supplied here. Changing either would stop
     * this command from displacing, or being displaced by, the error, hide and clear commands.
     */
    @Override
    public final void showProgress() {
        ShowStateCommand showStateCommand = new ShowStateCommand("state", AddToEndSingleTagStrategy.class);
        this.viewCommands.beforeApply(showStateCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showProgress : this.views) {
            showProgress.showProgress();
        }
        this.viewCommands.afterApply(showStateCommand);
    }

    /**
     * Uses the same tag and strategy as showProgress, so a progress-then-hide sequence leaves only
     * this command queued.
     */
    @Override
    public final void hideProgress() {
        HideStateCommand hideStateCommand = new HideStateCommand("state", AddToEndSingleTagStrategy.class);
        this.viewCommands.beforeApply(hideStateCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView hideProgress : this.views) {
            hideProgress.hideProgress();
        }
        this.viewCommands.afterApply(hideStateCommand);
    }

    /**
     * Each view gets the flag as given; the queued command keeps only this latest value.
     */
    @Override
    public final void setSendButtonEnabled(boolean z) {
        SetBarcodeButtonVisibleCommand setBarcodeButtonVisibleCommand = new SetBarcodeButtonVisibleCommand(z);
        this.viewCommands.beforeApply(setBarcodeButtonVisibleCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView sendButtonEnabled : this.views) {
            sendButtonEnabled.setSendButtonEnabled(z);
        }
        this.viewCommands.afterApply(setBarcodeButtonVisibleCommand);
    }

    /**
     * The arguments pass to the views in the order received, and the command keeps the same map
     * instances for replay.
     */
    @Override
    public final void showScannedPackages(DeliveryMethod deliveryMethod, Map<InvoiceNumber, PackageNumber> map, Map<InvoiceNumber, PackageNumber> map2) {
        GoToScanPackageCommand goToScanPackageCommand = new GoToScanPackageCommand(deliveryMethod, map, map2);
        this.viewCommands.beforeApply(goToScanPackageCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showScannedPackages : this.views) {
            showScannedPackages.showScannedPackages(deliveryMethod, map, map2);
        }
        this.viewCommands.afterApply(goToScanPackageCommand);
    }

    /**
     * The registry and method are forwarded together; with no view attached, the pair waits in the
     * queue for one delivery.
     */
    @Override
    public final void showRegistry(Registry registry, DeliveryMethod deliveryMethod) {
        GoToUploadRegistryPhotoCommand goToUploadRegistryPhotoCommand = new GoToUploadRegistryPhotoCommand(registry, deliveryMethod);
        this.viewCommands.beforeApply(goToUploadRegistryPhotoCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showRegistry : this.views) {
            showRegistry.showRegistry(registry, deliveryMethod);
        }
        this.viewCommands.afterApply(goToUploadRegistryPhotoCommand);
    }

    /**
     * Creates an ExitCommand with the "exit" tag. A call made while no view is attached stays
     * queued until the next attach.
     */
    @Override
    public final void showScanHint() {
        ExitCommand exitCommand = new ExitCommand("exit", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(exitCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showScanHint : this.views) {
            showScanHint.showScanHint();
        }
        this.viewCommands.afterApply(exitCommand);
    }

    /**
     * Uses the "state" tag, so clearing discards a queued error or progress command, and a later
     * one of those discards the clear.
     */
    @Override
    public final void clearScanned() {
        ResetStateCommand resetStateCommand = new ResetStateCommand("state", AddToEndSingleTagStrategy.class);
        this.viewCommands.beforeApply(resetStateCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView clearScanned : this.views) {
            clearScanned.clearScanned();
        }
        this.viewCommands.afterApply(resetStateCommand);
    }

    /**
     * The flag is forwarded unchanged; repeated calls leave a single queued command holding the
     * last value.
     */
    @Override
    public final void setLoadingVisible(boolean z) {
        SetReadyButtonEnabledCommand setReadyButtonEnabledCommand = new SetReadyButtonEnabledCommand(z);
        this.viewCommands.beforeApply(setReadyButtonEnabledCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView loadingVisible : this.views) {
            loadingVisible.setLoadingVisible(z);
        }
        this.viewCommands.afterApply(setReadyButtonEnabledCommand);
    }

    /**
     * The list goes to each view unchanged. An empty list is forwarded and queued like any other
     * list, replacing the previous one.
     */
    @Override
    public final void showDeliveries(List<? extends DeliveryIssuingListItem> list) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(list);
        this.viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showDeliveries : this.views) {
            showDeliveries.showDeliveries(list);
        }
        this.viewCommands.afterApply(setItemsCommand);
    }

    /**
     * A call with no view attached is kept and shown once when a view attaches.
     */
    @Override
    public final void showScanSuccess() {
        ShowEmailSentDialogCommand showEmailSentDialogCommand = new ShowEmailSentDialogCommand("showEmailSentDialog", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(showEmailSentDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showScanSuccess : this.views) {
            showScanSuccess.showScanSuccess();
        }
        this.viewCommands.afterApply(showEmailSentDialogCommand);
    }

    /**
     * No check is made on the string, so a null value is stored and forwarded like any other.
     */
    @Override
    public final void showInvoiceNumber(String str) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(str);
        this.viewCommands.beforeApply(setTitleCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showInvoiceNumber : this.views) {
            showInvoiceNumber.showInvoiceNumber(str);
        }
        this.viewCommands.afterApply(setTitleCommand);
    }

    /**
     * The adapter and file name reach the attached views once; afterApply removes the command so
     * it is not replayed.
     */
    @Override
    public final void printDocument(PrintDocumentAdapter printDocumentAdapter, String str) {
        PrintPdfFileCommand printPdfFileCommand = new PrintPdfFileCommand(printDocumentAdapter, str);
        this.viewCommands.beforeApply(printPdfFileCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView printDocument : this.views) {
            printDocument.printDocument(printDocumentAdapter, str);
        }
        this.viewCommands.afterApply(printPdfFileCommand);
    }

    /**
     * Queues a ShowHintCommand tagged "showHint" as a one-shot command. Its apply calls
     * showPrintDialog, matching the forwarding loop here.
     */
    @Override
    public final void showPrintDialog() {
        ShowHintCommand showHintCommand = new ShowHintCommand("showHint", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(showHintCommand);
        if (hasNotView()) {
            return;
        }
        for (DeliveryIssuingView showPrintDialog : this.views) {
            showPrintDialog.showPrintDialog();
        }
        this.viewCommands.afterApply(showHintCommand);
    }
}
