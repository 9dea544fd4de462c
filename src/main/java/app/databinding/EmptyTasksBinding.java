package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The empty-list state of the task lists: a SwipeRefreshLayout root, so the list can be refreshed
 * even while it shows no tasks.
 */
public final class EmptyTasksBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout emptyRefreshLayout;

  public EmptyTasksBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout emptyRefreshLayout) {
    this.rootView = rootView;
    this.emptyRefreshLayout = emptyRefreshLayout;
  }

  @Override
  @NonNull
  public final SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
