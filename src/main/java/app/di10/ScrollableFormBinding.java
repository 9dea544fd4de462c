/*
 * View binding for a scrolling form whose root is a NestedScrollView. It exposes title, subtitle,
 * description, price and total texts, a check box, two cards, a RecyclerView, and an action button
 * with its label. Callers read and set the views through these fields, and getRoot returns the
 * scroll view for attaching the layout.
 */
package app.di10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollableFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView totalView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final CardView secondCard;

  /**
   * The list inside the form; the binding does not set its adapter.
   */
  @NonNull
  public final RecyclerView recyclerList;

  /** The form's action button, enabled once its check box is ticked, and its label. */
  @NonNull
  public final CardView actionButton;

  @NonNull
  public final AppCompatTextView actionButtonText;

  /**
   * The parameter order differs from the fields: the price, subtitle, title and total texts and
   * the check box come before firstCard. Positional callers must follow this signature, not the
   * field list.
   */
  public ScrollableFormBinding(@NonNull NestedScrollView root, @NonNull
                                AppCompatTextView descriptionView,
                                @NonNull AppCompatTextView priceView,
                                @NonNull AppCompatTextView subtitleView,
                                @NonNull AppCompatTextView titleView,
                                @NonNull AppCompatTextView totalView, @NonNull AppCompatCheckBox checkBox,
                                @NonNull CardView firstCard,
                                @NonNull CardView secondCard, @NonNull RecyclerView recyclerList,
                                @NonNull CardView actionButton, @NonNull AppCompatTextView actionButtonText) {
    this.root = root;
    this.descriptionView = descriptionView;
    this.firstCard = firstCard;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.totalView = totalView;
    this.checkBox = checkBox;
    this.secondCard = secondCard;
    this.recyclerList = recyclerList;
    this.actionButton = actionButton;
    this.actionButtonText = actionButtonText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
