/*
 * Holds typed references to a ConstraintLayout root and five other views: an icon, an inner
 * ConstraintLayout container, a text view, a card and a WebView.
 */
package app.di10;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView text;

    @NonNull
    public final CardView card;

    @NonNull
    public final WebView webView;

    /**
     * root and container are both ConstraintLayout, so passing them swapped still compiles. Only
     * root is returned by getRoot, so the container is reached through its field.
     */
    public WebCardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon, @NonNull ConstraintLayout container, @NonNull TextView text, @NonNull CardView card, @NonNull WebView webView) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.text = text;
        this.card = card;
        this.webView = webView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
