/*
 * Holds a CoordinatorLayout root, nested app bar and bottom bar bindings, and a second
 * CoordinatorLayout for content; the constructor stores them, and getRoot returns the outer root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class ScaffoldBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final BottomBarBinding bottomBar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * contentLayout comes before bottomBar here; it shares the root's type, so swapping those two
   * arguments still compiles.
   */
  public ScaffoldBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull CoordinatorLayout contentLayout, @NonNull BottomBarBinding bottomBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
