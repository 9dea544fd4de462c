/*
 * Groups a CoordinatorLayout root, two nested bindings, a RecyclerView and a SwipeRefreshLayout
 * into a ViewBinding; the constructor stores them as given, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final UpdateCardBinding header;

  /**
   * The field named toolbar holds an EmptyTasksBinding child binding, and its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final EmptyTasksBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshListBinding(@NonNull CoordinatorLayout rootView, @NonNull UpdateCardBinding header,
      @NonNull EmptyTasksBinding toolbar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.header = header;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
