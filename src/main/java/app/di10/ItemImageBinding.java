/*
 * Holds typed references to a ConstraintLayout root and three child views: an icon, a
 * shape-clipped image and a text label.
 */
package app.di10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemImageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final AppCompatTextView label;

    /**
     * ShapeableImageView is a subclass of AppCompatImageView, so passing the image as the icon
     * would still compile; follow the parameter order. getRoot returns the ConstraintLayout.
     */
    public ItemImageBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon, @NonNull ShapeableImageView image, @NonNull AppCompatTextView label) {
        this.root = root;
        this.icon = icon;
        this.image = image;
        this.label = label;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
