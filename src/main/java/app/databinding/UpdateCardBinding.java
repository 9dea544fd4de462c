package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * The "list is out of date, update" card shown above a list; cvUpdate is the card itself.
 */
public final class UpdateCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvUpdate;

  public UpdateCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cvUpdate) {
    this.rootView = rootView;
    this.cvUpdate = cvUpdate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
