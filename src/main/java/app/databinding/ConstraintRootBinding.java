/*
 * Wraps a ConstraintLayout as a ViewBinding whose getRoot returns that same layout; it holds no
 * child views and does no lookups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ConstraintRootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
