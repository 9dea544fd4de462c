/*
 * Holds typed references to a FrameLayout root and two CardView children, stored exactly as the
 * caller passes them.
 */
package app.di10;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CardPairBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView cardFirst;

    @NonNull
    public final CardView cardSecond;

    /**
     * Both cards share a type, so swapping cardFirst and cardSecond still compiles but binds the
     * wrong views.
     */
    public CardPairBinding(@NonNull FrameLayout root, @NonNull CardView cardFirst, @NonNull CardView cardSecond) {
        this.root = root;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
