/*
 * View binding holding direct references to a card layout's views: a root CardView with a card
 * logo, an inner ConstraintLayout, an icon, a second card, and title and subtitle texts. getRoot
 * returns the outer CardView, so attaching the binding attaches the whole card.
 */
package app.di10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import spay.sdk.view.CardLogoCompositeView;

public final class CardLogoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardLogoCompositeView cardLogo;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final CardView secondaryCard;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The parameter order differs from the field order: secondaryCard comes before iconView.
   * Positional callers must follow this signature, not the field list.
   */
  public CardLogoBinding(@NonNull CardView rootView, @NonNull
                          CardLogoCompositeView cardLogo, @NonNull ConstraintLayout contentLayout,
                          @NonNull CardView secondaryCard, @NonNull AppCompatImageView iconView,
                          @NonNull AppCompatTextView subtitleView,
                          @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.cardLogo = cardLogo;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.secondaryCard = secondaryCard;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
