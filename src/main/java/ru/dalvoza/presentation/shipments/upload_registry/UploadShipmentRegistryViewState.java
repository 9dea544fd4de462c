/*
 * Stands between the presenter and any attached UploadShipmentRegistryView, turning each view call
 * into a Moxy ViewCommand. Every method follows the same steps: record the command in
 * viewCommands, forward the call to each attached view if there are any, then let the command's
 * strategy finish. A command recorded while no view is attached stays queued, so a view that
 * attaches later gets it replayed. State-like calls use AddToEndSingleStrategy, so a newer command
 * replaces older ones of the same kind. The navigation calls exit and goToPickPhoto use
 * OneExecutionStateStrategy, so each is delivered once.
 */
package ru.dalvoza.presentation.shipments.upload_registry;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class UploadShipmentRegistryViewState extends MvpViewState<UploadShipmentRegistryView> implements UploadShipmentRegistryView {
    @Override
    public final void showError(Throwable error) {
        UploadShipmentRegistryViewState.ShowErrorCommand command = new UploadShipmentRegistryViewState.ShowErrorCommand(error);
        // Recording happens before the view check, so a call made while the screen is detached is
        // still kept for replay.
        this.viewCommands.beforeApply(command);
        // The early return also skips afterApply, leaving the command queued until a view
        // attaches.
        if (hasNotView()) return;
        for (UploadShipmentRegistryView view : this.views) {
            view.showError(error);
        }
        // afterApply lets the strategy act on a command once it has been delivered; one-shot
        // commands are dropped here.
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showLoading() {
        // With this strategy only the latest loading or content command is kept for replay,
        // instead of the whole history.
        UploadShipmentRegistryViewState.ShowLoadingCommand command = new UploadShipmentRegistryViewState.ShowLoadingCommand("showLoading", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UploadShipmentRegistryView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showContent() {
        UploadShipmentRegistryViewState.ShowContentCommand command = new UploadShipmentRegistryViewState.ShowContentCommand("showContent", AddToEndSingleStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UploadShipmentRegistryView view : this.views) {
            view.showContent();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void exit() {
        // A one-shot strategy keeps exit from being replayed each time a view reattaches after it
        // has already been delivered.
        UploadShipmentRegistryViewState.ExitCommand command = new UploadShipmentRegistryViewState.ExitCommand("exit", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UploadShipmentRegistryView view : this.views) {
            view.exit();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void setReadyButtonEnabled(boolean value) {
        // The flag is captured in the command, so a reattached view gets the last value that was
        // set, for example false after setReadyButtonEnabled(true) followed by
        // setReadyButtonEnabled(false).
        UploadShipmentRegistryViewState.SetReadyButtonEnabledCommand command = new UploadShipmentRegistryViewState.SetReadyButtonEnabledCommand(value);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UploadShipmentRegistryView view : this.views) {
            view.setReadyButtonEnabled(value);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void setItems(List<? extends UploadShipmentRegistryListItem> items) {
        // The command keeps the list reference it was given, so a replay shows that same list
        // object.
        UploadShipmentRegistryViewState.SetItemsCommand command = new UploadShipmentRegistryViewState.SetItemsCommand(items);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UploadShipmentRegistryView view : this.views) {
            view.setItems(items);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void goToPickPhoto() {
        // Opening the photo picker is one-shot, like exit, so a recreated view does not reopen it.
        UploadShipmentRegistryViewState.GoToPickPhotoCommand command = new UploadShipmentRegistryViewState.GoToPickPhotoCommand("goToPickPhoto", OneExecutionStateStrategy.class);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UploadShipmentRegistryView view : this.views) {
            view.goToPickPhoto();
        }
        this.viewCommands.afterApply(command);
    }

    public final class ShowLoadingCommand extends ViewCommand {
        public ShowLoadingCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        /**
         * The cast holds because this state only forwards to UploadShipmentRegistryView instances.
         */
        @Override
        public final void apply(MvpView view) {
            ((UploadShipmentRegistryView) view).showLoading();
        }
    }

    public final class ShowErrorCommand extends ViewCommand {
        public final Throwable error;

        /**
         * Commands that carry data fix their own tag and strategy here, while commands without a
         * payload get both from the caller.
         */
        public ShowErrorCommand(Throwable error) {
            super("showError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        /**
         * Replays the stored Throwable. Because of its strategy, a reattached view sees only the
         * most recent error.
         */
        @Override
        public final void apply(MvpView view) {
            ((UploadShipmentRegistryView) view).showError(this.error);
        }
    }

    public final class SetReadyButtonEnabledCommand extends ViewCommand {
        public final boolean value;

        public SetReadyButtonEnabledCommand(boolean value) {
            super("setReadyButtonEnabled", AddToEndSingleStrategy.class);
            this.value = value;
        }

        /**
         * Reapplies the captured flag instead of reading any current value.
         */
        @Override
        public final void apply(MvpView view) {
            ((UploadShipmentRegistryView) view).setReadyButtonEnabled(this.value);
        }
    }

    public final class SetItemsCommand extends ViewCommand {
        public final List<? extends UploadShipmentRegistryListItem> items;

        public SetItemsCommand(List<? extends UploadShipmentRegistryListItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        /**
         * Passes the stored list through as it is, even if it is empty.
         */
        @Override
        public final void apply(MvpView view) {
            ((UploadShipmentRegistryView) view).setItems(this.items);
        }
    }

    public final class ShowContentCommand extends ViewCommand {
        public ShowContentCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        /**
         * Replays showContent. Its strategy is set by showContent, not here.
         */
        @Override
        public final void apply(MvpView view) {
            ((UploadShipmentRegistryView) view).showContent();
        }
    }

    public final class GoToPickPhotoCommand extends ViewCommand {
        public GoToPickPhotoCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        /**
         * Runs only while the command is still queued, which for this one-shot strategy means
         * until its first delivery.
         */
        @Override
        public final void apply(MvpView view) {
            ((UploadShipmentRegistryView) view).goToPickPhoto();
        }
    }

    public final class ExitCommand extends ViewCommand {
        public ExitCommand(String tag, Class strategy) {
            super(tag, strategy);
        }

        /**
         * Runs only while the exit command is still queued; once delivered, the one-shot strategy
         * drops it.
         */
        @Override
        public final void apply(MvpView view) {
            ((UploadShipmentRegistryView) view).exit();
        }
    }
}
