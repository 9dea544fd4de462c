/*
 * View binding for a FrameLayout root containing a CardView and a text label; getRoot returns the
 * FrameLayout.
 */
package app.di10;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class FrameCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView labelView;

  /**
   * The label comes before the card in this signature, the reverse of the field order.
   */
  public FrameCardBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView labelView,
                           @NonNull CardView cardView) {
    this.root = root;
    this.cardView = cardView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
