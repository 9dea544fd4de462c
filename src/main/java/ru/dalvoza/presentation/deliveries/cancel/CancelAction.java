/*
 * Runs as an Rx Action that calls one of two view callbacks, chosen by the actionId fixed at
 * construction.
 */
package ru.dalvoza.presentation.deliveries.cancel;

import ru.dalvoza.presentation.base.BaseView;
import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnTaskListView;

public final class CancelAction implements io.reactivex.functions.Action {
    public final int actionId;
    public final BaseView view;

    public CancelAction(BaseView view, int actionId) {
        this.actionId = actionId;
        this.view = view;
    }

    // Shared action: actionId selects which target gets called.
    @Override
    public final void run() {
        int actionId = this.actionId;
        BaseView view = this.view;
        // actionId 0 casts the view to CancelDeliveryView and calls navigateToSuccess. Any other
        // value, such as 1 or -1, casts it to ReturnTaskListView and calls onRetry, so the view
        // must be of the matching type.
        switch (actionId) {
            case 0:
                ((CancelDeliveryView) view).navigateToSuccess();
                return;
            default:
                ((ReturnTaskListView) view).onRetry();
                return;
        }
    }
}
