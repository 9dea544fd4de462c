/*
 * Groups a FrameLayout root, a nested EmptyTasksBinding, an Epoxy list, a SwipeRefreshLayout and a
 * second FrameLayout into one ViewBinding; the constructor only stores what it is given, and
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class EpoxyRefreshBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EmptyTasksBinding header;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The container comes last in the parameters but is a FrameLayout like the root, so swapping
   * those two arguments still compiles.
   */
  public EpoxyRefreshBinding(@NonNull FrameLayout rootView, @NonNull EmptyTasksBinding header,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
