/*
 * Holds a main screen's CoordinatorLayout root, its content container, a custom navigation bar and
 * a second CoordinatorLayout for a bottom sheet; views come in through the constructor, and
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.dalvoza.retail.presentation.main.RetailNavigationBarView;
import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RetailNavigationBarView navigationBar;

  @NonNull
  public final CoordinatorLayout bottomSheet;

  /**
   * The navigation bar comes before the content container here, the reverse of the field order;
   * rootView and bottomSheet share a type, so swapping them would still compile.
   */
  public MainScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RetailNavigationBarView navigationBar, @NonNull LinearLayout contentContainer,
      @NonNull CoordinatorLayout bottomSheet) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.navigationBar = navigationBar;
    this.bottomSheet = bottomSheet;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
