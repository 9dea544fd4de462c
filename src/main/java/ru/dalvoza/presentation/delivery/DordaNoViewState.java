/*
 * Moxy view state for DeliveryView. Each interface method wraps its arguments in a ViewCommand,
 * records it in viewCommands, forwards the call to every attached view, and then lets the
 * command's strategy update the queue. Commands stay recorded while no view is attached, so Moxy
 * can replay them through each command's apply to a view that attaches later. Each nested command
 * class pairs a tag and a strategy with the DeliveryView method its apply invokes, and that method
 * often differs from the command's name.
 */
package ru.dalvoza.presentation.delivery;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.delivery3.DeliveryAddress;
import deliveryaddress.ChosenAddress;
import message.DeliveryMessage;

import ru.dalvoza.CheckoutStep;
import ru.dalvoza.domain.address.choose.AddressChooseStrategy;

public final class DordaNoViewState extends MvpViewState<DeliveryView> implements DeliveryView {
    /**
     * Although it is named for loading, apply calls hideContent. It is created by hideContent
     * below, so a reattached view is hidden again on replay.
     */
    public final class ShowLoadingCommand extends ViewCommand<DeliveryView> {
        @Override
        public void apply(DeliveryView deliveryView) {
            deliveryView.hideContent();
        }

        /**
         * The tag and strategy come from the caller; hideContent passes the tag showLoading with
         * AddToEndSingleStrategy.
         */
        public ShowLoadingCommand(String str, Class cls) {
            super(str, cls);
        }
    }

    /**
     * Created by showContent with the tag showContent and AddToEndSingleStrategy, so the queue
     * keeps only the newest of these rather than piling them up.
     */
    public final class ShowContentCommand extends ViewCommand<DeliveryView> {
        @Override
        public void apply(DeliveryView deliveryView) {
            deliveryView.showContent();
        }

        public ShowContentCommand(String str, Class cls) {
            super(str, cls);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<DeliveryView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable th) {
            // Under AddToEndSingleStrategy, replay hands an attaching view only the latest
            // throwable passed to showError.
            super("showError", AddToEndSingleStrategy.class);
            this.error = th;
        }

        @Override
        public void apply(DeliveryView deliveryView) {
            deliveryView.showError(this.error);
        }
    }

    /**
     * Shares the tag showError with ShowErrorCommand, but apply calls showDetails with the stored
     * DeliveryMessage; it is created by showDetails.
     */
    public final class ShowErrorModelCommand extends ViewCommand<DeliveryView> {
        public final DeliveryMessage errorModel;

        public ShowErrorModelCommand(DeliveryMessage deliveryMessage) {
            super("showError", AddToEndSingleStrategy.class);
            this.errorModel = deliveryMessage;
        }

        @Override
        public void apply(DeliveryView deliveryView) {
            deliveryView.showDetails(this.errorModel);
        }
    }

    /**
     * OneExecutionStateStrategy queues the command until a view runs it, and afterApply then
     * removes it, so the choice reaches a view once and is not replayed on reattach.
     */
    public final class ReturnResultAndCloseCommand extends ViewCommand<DeliveryView> {
        public final DeliveryAddress result;
        public final CheckoutStep.CheckoutStepItem address;

        /**
         * Takes DeliveryAddress first and CheckoutStepItem second, the reverse of showChoice's
         * parameters. apply restores showChoice's order by passing address before result.
         */
        public ReturnResultAndCloseCommand(DeliveryAddress deliveryIssuingState, CheckoutStep.CheckoutStepItem checkoutStepItem) {
            super("returnResultAndClose", OneExecutionStateStrategy.class);
            this.result = deliveryIssuingState;
            this.address = checkoutStepItem;
        }

        @Override
        public void apply(DeliveryView DeliveryView) {
            DeliveryView.showChoice(this.address, this.result);
        }
    }

    /**
     * Tagged enableSaveButton, yet apply calls showLoading with the stored flag. It is created by
     * showLoading, so replay gives an attaching view the last loading flag.
     */
    public final class EnableSaveButtonCommand extends ViewCommand<DeliveryView> {
        public final boolean enabled;

        public EnableSaveButtonCommand(boolean z) {
            super("enableSaveButton", AddToEndSingleStrategy.class);
            this.enabled = z;
        }

        @Override
        public void apply(DeliveryView DeliveryView) {
            DeliveryView.showLoading(this.enabled);
        }
    }

    /**
     * Keeps the four texts in call order so that apply calls showFields exactly as the presenter
     * did. It is created by showFields under the tag setDetails.
     */
    public final class SetDetailsCommand extends ViewCommand<DeliveryView> {
        public final CharSequence fourthText;
        public final CharSequence firstText;
        public final CharSequence secondText;
        public final CharSequence thirdText;

        public SetDetailsCommand(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4) {
            super("setDetails", AddToEndSingleStrategy.class);
            this.firstText = charSequence;
            this.secondText = charSequence2;
            this.thirdText = charSequence3;
            this.fourthText = charSequence4;
        }

        @Override
        public void apply(DeliveryView DeliveryView) {
            DeliveryView.showFields(this.firstText, this.secondText, this.thirdText, this.fourthText);
        }
    }

    /**
     * Tagged showDetailsFields, yet apply calls setButtonEnabled. It is created by
     * setButtonEnabled, so replay reapplies only the last enabled flag.
     */
    public final class ShowDetailsFieldsCommand extends ViewCommand<DeliveryView> {
        public final boolean visible;

        public ShowDetailsFieldsCommand(boolean z) {
            super("showDetailsFields", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(DeliveryView DeliveryView) {
            DeliveryView.setButtonEnabled(this.visible);
        }
    }

    /**
     * Keeps the latest ChosenAddress so that an attaching view is shown it again through
     * showAddress.
     */
    public final class ShowAddressCommand extends ViewCommand<DeliveryView> {
        public final ChosenAddress address;

        public ShowAddressCommand(ChosenAddress returnOrderItemSearchScannerEvent) {
            super("showAddress", AddToEndSingleStrategy.class);
            this.address = returnOrderItemSearchScannerEvent;
        }

        @Override
        public void apply(DeliveryView DeliveryView) {
            DeliveryView.showAddress(this.address);
        }
    }

    /**
     * One-shot like ReturnResultAndCloseCommand. apply calls showChooser with the
     * AddressChooseStrategy, and the command leaves the queue once a view has run it, so the
     * chooser is not opened again on reattach.
     */
    public final class GoToSelectAddressCommand extends ViewCommand<DeliveryView> {
        public final AddressChooseStrategy address;

        public GoToSelectAddressCommand(AddressChooseStrategy addressChoice) {
            super("goToSelectAddress", OneExecutionStateStrategy.class);
            this.address = addressChoice;
        }

        @Override
        public void apply(DeliveryView DeliveryView) {
            DeliveryView.showChooser(this.address);
        }
    }

    /**
     * Every method below follows one pattern. beforeApply records the command; the early return
     * with no attached view leaves it queued for replay; otherwise each view gets the direct call
     * and afterApply lets the strategy keep or drop the command.
     */
    @Override
    public final void showLoading(boolean z) {
        EnableSaveButtonCommand enableSaveButtonCommand = new EnableSaveButtonCommand(z);
        this.viewCommands.beforeApply(enableSaveButtonCommand);
        if (this.hasNotView()) {
            return;
        }
        // Attached views receive the original arguments directly, not through the command's apply.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((DeliveryView) it.next()).showLoading(z);
        }
        this.viewCommands.afterApply(enableSaveButtonCommand);
    }

    @Override
    public final void showAddress(ChosenAddress returnOrderItemSearchScannerEvent) {
        ShowAddressCommand showAddressCommand = new ShowAddressCommand(returnOrderItemSearchScannerEvent);
        this.viewCommands.beforeApply(showAddressCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((DeliveryView) it.next()).showAddress(returnOrderItemSearchScannerEvent);
        }
        this.viewCommands.afterApply(showAddressCommand);
    }

    @Override
    public final void showChoice(CheckoutStep.CheckoutStepItem checkoutStepItem, DeliveryAddress deliveryIssuingState) {
        // The arguments go to the command in reversed order to match its constructor.
        ReturnResultAndCloseCommand returnResultAndCloseCommand = new ReturnResultAndCloseCommand(deliveryIssuingState, checkoutStepItem);
        this.viewCommands.beforeApply(returnResultAndCloseCommand);
        // With no view attached, the return skips afterApply, so the one-shot command stays queued
        // and the first view to attach receives it once.
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((DeliveryView) it.next()).showChoice(checkoutStepItem, deliveryIssuingState);
        }
        this.viewCommands.afterApply(returnResultAndCloseCommand);
    }

    @Override
    public final void showDetails(DeliveryMessage deliveryMessage) {
        // showDetails and showError each queue their own command class, although both carry the
        // tag showError.
        ShowErrorModelCommand showErrorModelCommand = new ShowErrorModelCommand(deliveryMessage);
        this.viewCommands.beforeApply(showErrorModelCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((DeliveryView) it.next()).showDetails(deliveryMessage);
        }
        this.viewCommands.afterApply(showErrorModelCommand);
    }

    @Override
    public final void showError(Throwable th) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(th);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((DeliveryView) it.next()).showError(th);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public final void hideContent() {
        // hideContent records a ShowLoadingCommand tagged showLoading, which replays as
        // hideContent.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand("showLoading", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((DeliveryView) it.next()).hideContent();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public final void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand("showContent", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(showContentCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((DeliveryView) it.next()).showContent();
        }
        this.viewCommands.afterApply(showContentCommand);
    }

    @Override
    public final void showChooser(AddressChooseStrategy addressChoice) {
        GoToSelectAddressCommand goToSelectAddressCommand = new GoToSelectAddressCommand(addressChoice);
        this.viewCommands.beforeApply(goToSelectAddressCommand);
        // As in showChoice, the one-shot GoToSelectAddressCommand waits in the queue until a view
        // attaches and is dropped after that view runs it.
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((DeliveryView) it.next()).showChooser(addressChoice);
        }
        this.viewCommands.afterApply(goToSelectAddressCommand);
    }

    @Override
    public final void showFields(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4) {
        SetDetailsCommand setDetailsCommand = new SetDetailsCommand(charSequence, charSequence2, charSequence3, charSequence4);
        this.viewCommands.beforeApply(setDetailsCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((DeliveryView) it.next()).showFields(charSequence, charSequence2, charSequence3, charSequence4);
        }
        this.viewCommands.afterApply(setDetailsCommand);
    }

    @Override
    public final void setButtonEnabled(boolean z) {
        // setButtonEnabled records a ShowDetailsFieldsCommand, whose apply calls setButtonEnabled
        // again on replay.
        ShowDetailsFieldsCommand showDetailsFieldsCommand = new ShowDetailsFieldsCommand(z);
        this.viewCommands.beforeApply(showDetailsFieldsCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((DeliveryView) it.next()).setButtonEnabled(z);
        }
        this.viewCommands.afterApply(showDetailsFieldsCommand);
    }
}
