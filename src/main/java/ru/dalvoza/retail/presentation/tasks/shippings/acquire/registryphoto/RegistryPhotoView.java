/*
 * A Moxy view state for the registry photo screen. Each RegistryPhotoView2 call from a presenter
 * is wrapped in a ViewCommand, recorded in viewCommands and forwarded to every attached view. When
 * no view is attached, the command is only recorded, and a view that attaches later receives it by
 * replay through the command's apply. Commands with AddToEndSingleStrategy keep only their latest
 * instance of the same kind. Commands with OneExecutionStateStrategy are removed once delivered,
 * so they are not replayed to a reattached view.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto;

import android.print.PrintDocumentAdapter;

import java.util.List;
import java.util.Set;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views set, hasNotView() and the viewCommands queue that every override
 * below uses.
 */
public final class RegistryPhotoView extends MvpViewState<RegistryPhotoView2> implements RegistryPhotoView2 {
  @Override
  public void setLoading(boolean value) {
    // Every override keeps the same order. It records the command with beforeApply before checking
    // for views, then calls each view, then calls afterApply, which lets a one-shot strategy
    // discard the command. Without beforeApply first, views that attach later would never get the
    // call.
    ViewCommand command = new SetSendEmailButtonVisibleCommand(value);
    viewCommands.beforeApply(command);
    // Returning here leaves the command recorded but skips afterApply, so even a one-shot command
    // stays queued until a view attaches.
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.setLoading(value);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void printRegistry(PrintDocumentAdapter adapter, String name) {
    // One-shot strategy, so a print request reaches views once and is not repeated after a
    // reattach. The adapter stays held in the queue until that first delivery.
    ViewCommand command = new PrintRemotePdfCommand(adapter, name);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.printRegistry(adapter, name);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showPrintProgress() {
    // This call passes the tag and strategy in rather than relying on the command's constructor.
    // Only the latest such command is kept, and its replay calls showPrintProgress.
    ViewCommand command = new ShowDeliveryIssuedCommand("showDeliveryIssued", AddToEndSingleStrategy.class);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.showPrintProgress();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showError(Throwable message) {
    // A later showError replaces the stored one, so only the most recent error is replayed.
    ViewCommand command = new ShowErrorCommand(message);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.showError(message);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showEmpty() {
    // Replayed through ShowLoadingCommand, whose apply calls showEmpty, and only the latest is
    // kept.
    ViewCommand command = new ShowLoadingCommand("showLoading", AddToEndSingleStrategy.class);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.showEmpty();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showContent() {
    // Kept under add-to-end-single, so a reattached view is asked to show content again.
    ViewCommand command = new ShowContentCommand("showContent", AddToEndSingleStrategy.class);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.showContent();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void closeScreen() {
    // One-shot, so a view that reattaches after the screen was closed is not closed a second time.
    ViewCommand command = new ExitCommand("exit", OneExecutionStateStrategy.class);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.closeScreen();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setUploadEnabled(boolean enabled) {
    // Only the latest enabled flag is stored, so a reattached view gets the current state.
    ViewCommand command = new SetReadyButtonEnabledCommand(enabled);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.setUploadEnabled(enabled);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showPhotos(List<? extends TakeShippingRegistryPhotoListItem> photos) {
    // The command stores this list reference, so changes the caller later makes to the same list
    // appear when the command is replayed.
    ViewCommand command = new SetItemsCommand(photos);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.showPhotos(photos);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showEmailSent() {
    // One-shot, so the email-sent notice is shown at most once.
    ViewCommand command = new ShowEmailSentDialogCommand("showEmailSentDialog", OneExecutionStateStrategy.class);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.showEmailSent();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showRegistryNumber(String number) {
    // Only the latest number is kept for replay.
    ViewCommand command = new SetTitleCommand(number);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.showRegistryNumber(number);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showRetry() {
    // One-shot, so retry is offered once per call and is not replayed on reattach.
    ViewCommand command = new GoToPickPhotoCommand("goToPickPhoto", OneExecutionStateStrategy.class);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Set<RegistryPhotoView2> viewCopy = views;
    for (RegistryPhotoView2 it : viewCopy) {
      it.showRetry();
    }
    viewCommands.afterApply(command);
  }

  /**
   * Each nested command stores its call's arguments and replays them in apply by casting the view
   * to RegistryPhotoView2, where a view of another type throws ClassCastException. As inner
   * classes, they also reference this view state.
   */
  public final class ShowLoadingCommand extends ViewCommand {
    public ShowLoadingCommand(String tag, Class strategyType) {
      super(tag, strategyType);
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).showEmpty();
    }
  }

  /**
   * Fixes its own tag and strategy in the constructor, so callers pass only the flag.
   */
  public final class SetReadyButtonEnabledCommand extends ViewCommand {
    public final boolean enabled;

    public SetReadyButtonEnabledCommand(boolean enabled) {
      super("setReadyButtonEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).setUploadEnabled(enabled);
    }
  }

  /**
   * Holds the adapter and file name until the command is delivered, then the one-shot strategy
   * drops it.
   */
  public final class PrintRemotePdfCommand extends ViewCommand {
    public final PrintDocumentAdapter adapter;

    public final String fileName;

    public PrintRemotePdfCommand(PrintDocumentAdapter adapter, String fileName) {
      super("printRemotePdf", OneExecutionStateStrategy.class);
      this.adapter = adapter;
      this.fileName = fileName;
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).printRegistry(adapter, fileName);
    }
  }

  /**
   * Replays showPhotos with the stored list.
   */
  public final class SetItemsCommand extends ViewCommand {
    public final List<? extends TakeShippingRegistryPhotoListItem> items;

    public SetItemsCommand(List<? extends TakeShippingRegistryPhotoListItem> items) {
      super("setItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).showPhotos(items);
    }
  }

  /**
   * Replays showRetry.
   */
  public final class GoToPickPhotoCommand extends ViewCommand {
    public GoToPickPhotoCommand(String tag, Class strategyType) {
      super(tag, strategyType);
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).showRetry();
    }
  }

  public final class SetTitleCommand extends ViewCommand {
    public final String number;

    public SetTitleCommand(String number) {
      super("setTitle", AddToEndSingleStrategy.class);
      this.number = number;
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).showRegistryNumber(number);
    }
  }

  public final class ShowEmailSentDialogCommand extends ViewCommand {
    public ShowEmailSentDialogCommand(String tag, Class strategyType) {
      super(tag, strategyType);
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).showEmailSent();
    }
  }

  /**
   * Replays showError with the stored throwable.
   */
  public final class ShowErrorCommand extends ViewCommand {
    public final Throwable error;

    public ShowErrorCommand(Throwable error) {
      super("showError", AddToEndSingleStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).showError(error);
    }
  }

  /**
   * Replays setLoading with the stored flag.
   */
  public final class SetSendEmailButtonVisibleCommand extends ViewCommand {
    public final boolean visible;

    public SetSendEmailButtonVisibleCommand(boolean visible) {
      super("setSendEmailButtonVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).setLoading(visible);
    }
  }

  /**
   * Replays closeScreen.
   */
  public final class ExitCommand extends ViewCommand {
    public ExitCommand(String tag, Class strategyType) {
      super(tag, strategyType);
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).closeScreen();
    }
  }

  public final class ShowContentCommand extends ViewCommand {
    public ShowContentCommand(String tag, Class strategyType) {
      super(tag, strategyType);
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).showContent();
    }
  }

  /**
   * Replays showPrintProgress.
   */
  public final class ShowDeliveryIssuedCommand extends ViewCommand {
    public ShowDeliveryIssuedCommand(String tag, Class strategyType) {
      super(tag, strategyType);
    }

    @Override
    public void apply(MvpView view) {
      ((RegistryPhotoView2)view).showPrintProgress();
    }
  }
}
