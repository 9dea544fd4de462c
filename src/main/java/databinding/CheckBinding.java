/*
 * View binding of the checks tab layout. bind looks up each required child by id and throws at the
 * first one that is missing. It then wraps the root FrameLayout together with the five kept child
 * views, which are fixed for the binding's lifetime.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;
import ru.dalvoza.retail.presentation.check.CheckEmptyStateView;
import ru.dalvoza.retail.presentation.check.CheckTopAppBarView;
import ru.dalvoza.retail.presentation.check.auth.ui.CheckCustomerAuthView;

/**
 * View binding of layout/fragment_check.xml, the checks tab.
 */
public final class CheckBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so a layout with another root type fails there
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckCustomerAuthView checkCustomerAuthView;

  @NonNull
  public final CheckEmptyStateView checkEmptyStateView;

  @NonNull
  public final RecyclerView checkRecyclerView;

  @NonNull
  public final SwipeRefreshLayout checkSwipeRefreshLayout;

  @NonNull
  public final CheckTopAppBarView checkTopAppBarView;

  public CheckBinding(@NonNull FrameLayout rootView,
      @NonNull CheckCustomerAuthView checkCustomerAuthView,
      @NonNull CheckEmptyStateView checkEmptyStateView, @NonNull RecyclerView checkRecyclerView,
      @NonNull SwipeRefreshLayout checkSwipeRefreshLayout,
      @NonNull CheckTopAppBarView checkTopAppBarView) {
    this.rootView = rootView;
    this.checkCustomerAuthView = checkCustomerAuthView;
    this.checkEmptyStateView = checkEmptyStateView;
    this.checkRecyclerView = checkRecyclerView;
    this.checkSwipeRefreshLayout = checkSwipeRefreshLayout;
    this.checkTopAppBarView = checkTopAppBarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated fragment_check; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static CheckBinding bind(@NonNull View rootView) {
    // check_container is checked only for presence and is not kept. The order of these require
    // calls decides which missing view's name ends up in the exception.
    require(rootView, R.id.check_container, "check_container");
    CheckCustomerAuthView checkCustomerAuthView = require(rootView, R.id.checkCustomerAuthView, "checkCustomerAuthView");
    CheckEmptyStateView checkEmptyStateView = require(rootView, R.id.checkEmptyStateView, "checkEmptyStateView");
    RecyclerView checkRecyclerView = require(rootView, R.id.checkRecyclerView, "checkRecyclerView");
    SwipeRefreshLayout checkSwipeRefreshLayout = require(rootView, R.id.checkSwipeRefreshLayout, "checkSwipeRefreshLayout");
    CheckTopAppBarView checkTopAppBarView = require(rootView, R.id.checkTopAppBarView, "checkTopAppBarView");
    // All children are found before this cast, so a missing view is reported before a wrong root
    // type.
    return new CheckBinding((FrameLayout) rootView, checkCustomerAuthView, checkEmptyStateView,
        checkRecyclerView, checkSwipeRefreshLayout, checkTopAppBarView);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // findViewById searches the root and all its descendants. T is inferred from the caller's
    // variable, so a view of another class under that id fails with ClassCastException in bind,
    // not here.
    T view = rootView.findViewById(id);
    if (view == null) {
      // The message carries the name passed in by bind, not the resource's own name.
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
