/*
 * Holds typed references to a FrameLayout root, a CardView and an AppCompatTextView title.
 */
package app.di10;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class CardTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The constructor takes title before cardView, unlike the field order, so callers must follow
     * the parameter order rather than the field order.
     */
    public CardTextBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView title, @NonNull CardView cardView) {
        this.root = root;
        this.cardView = cardView;
        this.title = title;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
