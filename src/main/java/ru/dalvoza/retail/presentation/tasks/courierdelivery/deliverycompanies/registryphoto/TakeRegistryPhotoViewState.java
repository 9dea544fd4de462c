/*
 * Moxy view state for RegistryPhotoView: each view method call is wrapped in a ViewCommand,
 * recorded in the command queue, then forwarded to every attached view. Commands using
 * AddToEndSingleStrategy replace an earlier queued command of the same class, so a view that
 * attaches later gets only the latest value of that state. Commands using
 * OneExecutionStateStrategy are queued once and dropped after they reach the views. Each
 * forwarding method runs the same three steps in order: beforeApply, delivery to views, then
 * afterApply. When no view is attached it returns after the first step, which leaves the command
 * queued for replay.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto;

import android.print.PrintDocumentAdapter;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class TakeRegistryPhotoViewState extends MvpViewState<RegistryPhotoView> implements RegistryPhotoView {


    /**
     * One-shot command carrying a print adapter and document name into printRegistry, so a print
     * request made while no view is attached is delivered once when a view appears.
     */
    public final class PrintRemotePdfCommand extends ViewCommand<RegistryPhotoView> {

        public final String documentName;

        public final PrintDocumentAdapter adapter;

        public PrintRemotePdfCommand(PrintDocumentAdapter adapter, String documentName) {
            super("printRemotePdf", OneExecutionStateStrategy.class);
            this.adapter = adapter;
            this.documentName = documentName;
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.printRegistry(this.adapter, this.documentName);
        }
    }

    /**
     * Keeps the latest list of photo items for replay through showPhotos. The list is held as
     * passed, not copied, so later changes to that list show up on replay.
     */
    public final class SetItemsCommand extends ViewCommand<RegistryPhotoView> {

        public final List<? extends TakeRegistryPhotoListItem> items;

        public SetItemsCommand(List<? extends TakeRegistryPhotoListItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.showPhotos(this.items);
        }
    }

    /**
     * Tag and strategy come from the caller: showEmptyState passes "showLoading" with
     * AddToEndSingleStrategy, and replay calls showEmptyState on the view.
     */
    public final class ShowLoadingCommand extends ViewCommand<RegistryPhotoView> {
        public ShowLoadingCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.showEmptyState();
        }
    }

    /**
     * Built by hideProgress with the tag "showDeliveryIssued" and AddToEndSingleStrategy, and
     * replay calls hideProgress.
     */
    public final class ShowDeliveryIssuedCommand extends ViewCommand<RegistryPhotoView> {
        public ShowDeliveryIssuedCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.hideProgress();
        }
    }

    /**
     * Built by closeScreen with the tag "showContent" and AddToEndSingleStrategy, so the request
     * stays queued and runs again on each later attach until another command of this class
     * replaces it.
     */
    public final class ShowContentCommand extends ViewCommand<RegistryPhotoView> {
        public ShowContentCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.closeScreen();
        }
    }

    /**
     * Built by showPhotoPicker with the tag "showEmailSentDialog" and OneExecutionStateStrategy,
     * and replay calls showPhotoPicker once.
     */
    public final class ShowEmailSentDialogCommand extends ViewCommand<RegistryPhotoView> {
        public ShowEmailSentDialogCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.showPhotoPicker();
        }
    }

    /**
     * Latest-value command behind showMessage: only the most recent text stays queued, so a
     * reattached view shows that text again.
     */
    public final class SetTitleCommand extends ViewCommand<RegistryPhotoView> {

        public final String title;

        public SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.showMessage(this.title);
        }
    }

    /**
     * Built by openPhotoGallery as a one-shot command tagged "goToPickPhoto".
     */
    public final class GoToPickPhotoCommand extends ViewCommand<RegistryPhotoView> {
        public GoToPickPhotoCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.openPhotoGallery();
        }
    }

    /**
     * Built by navigateToPhotoPicker as a one-shot command tagged "exit".
     */
    public final class ExitCommand extends ViewCommand<RegistryPhotoView> {
        public ExitCommand(String tag, Class strategyType) {
            super(tag, strategyType);
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.navigateToPhotoPicker();
        }
    }

    /**
     * Latest-value command behind setConfirmButtonEnabled. For example, calls with true and then
     * false while no view is attached leave only the false command, so an attaching view ends with
     * the button disabled.
     */
    public final class SetReadyButtonEnabledCommand extends ViewCommand<RegistryPhotoView> {

        public final boolean enabled;

        public SetReadyButtonEnabledCommand(boolean enabled) {
            super("setReadyButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.setConfirmButtonEnabled(this.enabled);
        }
    }

    /**
     * Keeps the last error under AddToEndSingleStrategy, so the same Throwable is shown again each
     * time a view reattaches until another showError replaces it.
     */
    public final class ShowErrorCommand extends ViewCommand<RegistryPhotoView> {

        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            super("showError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.showError(this.error);
        }
    }

    /**
     * Latest-value command behind setPhotosEnabled; the flag is stored and replayed unchanged.
     */
    public final class SetSendEmailButtonVisibleCommand extends ViewCommand<RegistryPhotoView> {

        public final boolean visible;

        public SetSendEmailButtonVisibleCommand(boolean visible) {
            super("setSendEmailButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.setPhotosEnabled(this.visible);
        }
    }

    /**
     * One-shot command that carries the delivery number and final flag to
     * showDeliveryIssuingResult. It is delivered at most once and then removed from the queue.
     */
    public final class GoToConfirmDeliveryIssuingCommand extends ViewCommand<RegistryPhotoView> {

        public final String deliveryNumber;

        public final boolean isFinal;

        public GoToConfirmDeliveryIssuingCommand(String deliveryNumber, boolean isFinal) {
            super("goToConfirmDeliveryIssuing", OneExecutionStateStrategy.class);
            this.deliveryNumber = deliveryNumber;
            this.isFinal = isFinal;
        }

        @Override
        public final void apply(RegistryPhotoView view) {
            view.showDeliveryIssuingResult(this.deliveryNumber, this.isFinal);
        }
    }

    /**
     * beforeApply runs before the view check so the command is recorded even with no view
     * attached; without it, views attached later would never receive the request.
     */
    @Override
    public final void closeScreen() {
        ShowContentCommand showContentCommand = new ShowContentCommand("showContent", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }
        for (RegistryPhotoView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(showContentCommand);
    }

    /**
     * afterApply is what removes this one-shot command from the queue, and it runs only after
     * views received it, so while no view is attached the command waits for the next attach.
     */
    @Override
    public final void navigateToPhotoPicker() {
        ExitCommand exitCommand = new ExitCommand("exit", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(exitCommand);
        if (hasNotView()) {
            return;
        }
        for (RegistryPhotoView view : this.views) {
            view.navigateToPhotoPicker();
        }
        this.viewCommands.afterApply(exitCommand);
    }

    /**
     * Once delivered, the gallery request is dropped by afterApply, so a view that reattaches does
     * not open the gallery again.
     */
    @Override
    public final void openPhotoGallery() {
        GoToPickPhotoCommand goToPickPhotoCommand = new GoToPickPhotoCommand("goToPickPhoto", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(goToPickPhotoCommand);
        if (hasNotView()) {
            return;
        }
        for (RegistryPhotoView view : this.views) {
            view.openPhotoGallery();
        }
        this.viewCommands.afterApply(goToPickPhotoCommand);
    }

    /**
     * Each call queues a new command that supersedes the previous one of this class, so only the
     * final enabled state survives for replay.
     */
    @Override
    public final void setConfirmButtonEnabled(boolean savePhotos) {
        SetReadyButtonEnabledCommand setReadyButtonEnabledCommand = new SetReadyButtonEnabledCommand(savePhotos);
        this.viewCommands.beforeApply(setReadyButtonEnabledCommand);
        if (hasNotView()) {
            return;
        }
        for (RegistryPhotoView view : this.views) {
            view.setConfirmButtonEnabled(savePhotos);
        }
        this.viewCommands.afterApply(setReadyButtonEnabledCommand);
    }

    /**
     * The explicit Iterator loop behaves the same as the for-each loops in the other methods.
     */
    @Override
    public final void setPhotosEnabled(boolean visible) {
        SetSendEmailButtonVisibleCommand setSendEmailButtonVisibleCommand = new SetSendEmailButtonVisibleCommand(visible);
        this.viewCommands.beforeApply(setSendEmailButtonVisibleCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RegistryPhotoView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().setPhotosEnabled(visible);
        }
        this.viewCommands.afterApply(setSendEmailButtonVisibleCommand);
    }

    /**
     * The adapter stays referenced by the queued command until it has been delivered, so it is
     * held for as long as no view is attached.
     */
    @Override
    public final void printRegistry(PrintDocumentAdapter adapter, String documentName) {
        PrintRemotePdfCommand printRemotePdfCommand = new PrintRemotePdfCommand(adapter, documentName);
        this.viewCommands.beforeApply(printRemotePdfCommand);
        if (hasNotView()) {
            return;
        }
        for (RegistryPhotoView view : this.views) {
            view.printRegistry(adapter, documentName);
        }
        this.viewCommands.afterApply(printRemotePdfCommand);
    }

    @Override
    public final void showDeliveryIssuingResult(String deliveryNumber, boolean isFinal) {
        GoToConfirmDeliveryIssuingCommand goToConfirmDeliveryIssuingCommand = new GoToConfirmDeliveryIssuingCommand(deliveryNumber, isFinal);
        this.viewCommands.beforeApply(goToConfirmDeliveryIssuingCommand);
        if (hasNotView()) {
            return;
        }
        for (RegistryPhotoView view : this.views) {
            view.showDeliveryIssuingResult(deliveryNumber, isFinal);
        }
        this.viewCommands.afterApply(goToConfirmDeliveryIssuingCommand);
    }

    /**
     * The tag "showLoading" only names the command in the queue; it does not change which view
     * method is called.
     */
    @Override
    public final void showEmptyState() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand("showLoading", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (RegistryPhotoView view : this.views) {
            view.showEmptyState();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * When several views are attached, each receives the same Throwable instance.
     */
    @Override
    public final void showError(Throwable error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (RegistryPhotoView view : this.views) {
            view.showError(error);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void showMessage(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        this.viewCommands.beforeApply(setTitleCommand);
        if (hasNotView()) {
            return;
        }
        for (RegistryPhotoView view : this.views) {
            view.showMessage(title);
        }
        this.viewCommands.afterApply(setTitleCommand);
    }

    /**
     * Unlike the latest-value commands, this one is not replayed to views that attach after it has
     * been delivered.
     */
    @Override
    public final void showPhotoPicker() {
        ShowEmailSentDialogCommand showEmailSentDialogCommand = new ShowEmailSentDialogCommand("showEmailSentDialog", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(showEmailSentDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (RegistryPhotoView view : this.views) {
            view.showPhotoPicker();
        }
        this.viewCommands.afterApply(showEmailSentDialogCommand);
    }

    /**
     * Under the latest-value strategy, this call is replayed on every later attach until another
     * ShowDeliveryIssuedCommand replaces it.
     */
    @Override
    public final void hideProgress() {
        ShowDeliveryIssuedCommand showDeliveryIssuedCommand = new ShowDeliveryIssuedCommand("showDeliveryIssued", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showDeliveryIssuedCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RegistryPhotoView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideProgress();
        }
        this.viewCommands.afterApply(showDeliveryIssuedCommand);
    }

    /**
     * The same list reference goes into the command and to every view, and an empty list is stored
     * and replayed like any other.
     */
    @Override
    public final void showPhotos(List<? extends TakeRegistryPhotoListItem> list) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(list);
        this.viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RegistryPhotoView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPhotos(list);
        }
        this.viewCommands.afterApply(setItemsCommand);
    }
}
