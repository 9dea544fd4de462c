/*
 * Keeps typed references to the views of a product card: a root ConstraintLayout, two CardViews,
 * an image, and label, title and price text views. getRoot returns the root layout.
 */
package app.di10;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.EpoxyViewHolder;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProductItemBinding implements EpoxyViewHolder {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CardView topCard;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final CardView bottomCard;

	/**
	 * Arguments are stored in order with no inflation or lookup; the annotations require every one
	 * to be non-null.
	 */
	public ProductItemBinding(@NonNull ConstraintLayout root, @NonNull CardView topCard, @NonNull ShapeableImageView image, @NonNull TextView labelView, @NonNull TextView titleView, @NonNull TextView priceView, @NonNull CardView bottomCard) {
		this.root = root;
		this.topCard = topCard;
		this.image = image;
		this.labelView = labelView;
		this.titleView = titleView;
		this.priceView = priceView;
		this.bottomCard = bottomCard;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return this.root;
	}
}
