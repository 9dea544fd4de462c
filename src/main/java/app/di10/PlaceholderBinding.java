/*
 * Binding whose only view is a FrameLayout root; getRoot returns that same layout unchanged.
 */
package app.di10;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import binding.EpoxyViewHolder;

public final class PlaceholderBinding implements EpoxyViewHolder {
    @NonNull
    public final FrameLayout root;

    public PlaceholderBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
