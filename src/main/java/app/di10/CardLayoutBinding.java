/*
 * Holds typed references to a FrameLayout root and its CardView, letting code use both views
 * directly.
 */
package app.di10;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CardLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView cardView;

    public CardLayoutBinding(@NonNull FrameLayout root, @NonNull CardView cardView) {
        this.root = root;
        this.cardView = cardView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the frame; the card is reached through cardView.
        return root;
    }
}
