package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import z2.a_2;

/**
 * Holds a CoordinatorLayout root with one Space child; the caller supplies both views and nothing
 * is looked up here.
 */
public final class SpacerLayoutBinding implements a_2 {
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
