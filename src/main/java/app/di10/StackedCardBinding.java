/*
 * Holds typed references to a FrameLayout root and two CardViews, one top and one bottom.
 */
package app.di10;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class StackedCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView cardTop;

    @NonNull
    public final CardView cardBottom;

    /**
     * Both cards share a type, so the compiler cannot catch cardTop and cardBottom passed in the
     * wrong order.
     */
    public StackedCardBinding(@NonNull FrameLayout root, @NonNull CardView cardTop, @NonNull CardView cardBottom) {
        this.root = root;
        this.cardTop = cardTop;
        this.cardBottom = cardBottom;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
