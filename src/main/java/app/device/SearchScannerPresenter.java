package app.device;

import androidx.annotation.NonNull;

/** A builder of a model of type T from the collectors of a group. */
public abstract class SearchScannerPresenter<T> {
    @NonNull
    public final ShopGroup shopGroup;

    public SearchScannerPresenter(@NonNull ShopGroup shopGroup) {
        this.shopGroup = shopGroup;
    }
}
