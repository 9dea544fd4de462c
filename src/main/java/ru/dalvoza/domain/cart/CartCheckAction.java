/*
 * RxJava Action that, when run, reports that the check changed by executing the notifier's notify
 * use case with NoParams.
 */
package ru.dalvoza.domain.cart;

import ru.dalvoza.domain.NoParams;

public final class CartCheckAction implements io.reactivex.functions.Action {
    public final AddPickupNowProductToCheck cart;

    public CartCheckAction(AddPickupNowProductToCheck cartChangeNotifier) {
        this.cart = cartChangeNotifier;
    }

    @Override
    public final void run() {
        AddPickupNowProductToCheck cartChangeNotifier = this.cart;
        NoParams params = NoParams.INSTANCE;
        // The use case is fetched from the notifier on every run rather than held from
        // construction.
        cartChangeNotifier.getNotifyCheckChanged().execute(params);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
    }
}
