/*
 * Wraps a CoordinatorLayout root holding a Space as a ViewBinding; the constructor stores both,
 * and getRoot returns the root, not the spacer.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class SpacerLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Space spacer;

  public SpacerLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull Space spacer) {
    this.rootView = rootView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
