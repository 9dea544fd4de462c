/*
 * Holds typed references to a FrameLayout root and the single CardView inside it, so callers reach
 * the card without looking it up.
 */
package app.di10;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView card;

    public CardBinding(@NonNull FrameLayout root, @NonNull CardView card) {
        this.root = root;
        this.card = card;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the frame, so the card is reached only through the card field.
        return root;
    }
}
