/*
 * Groups a CoordinatorLayout root, a FrameLayout container, a RecyclerView, a SwipeRefreshLayout
 * and a nested EmptyTasksBinding held as toolbar; the constructor stores them, and getRoot returns
 * the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarRefreshListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final EmptyTasksBinding toolbar;

  /**
   * The parameter order is list, toolbar binding, refresh layout, container, which differs from
   * the field order; each has a distinct type, so a misordered call fails to compile.
   */
  public ToolbarRefreshListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull EmptyTasksBinding toolbar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
