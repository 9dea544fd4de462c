/*
 * Holds typed references to the task list screen: the content frame, the list with its
 * swipe-refresh layout, and two nested holders. EmptyTasks wraps the empty state's refresh layout,
 * and Update wraps the update card. inflate builds the layout and bind looks up each view through
 * require, creating the nested holders on the way into the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.dalvoza.retail.R;

/**
 * View binding of layout/tasks_view.xml (the collecting task list): the list in vgContent, the
 * empty state (layoutEmptyTasks) and the "list changed" card (layoutUpdate).
 */
public final class TasksViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final EmptyTasks layoutEmptyTasks;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final SwipeRefreshLayout srlTasks;

  @NonNull
  public final Update layoutUpdate;

  /** The empty state: a refreshable layout, so the list can be reloaded while it is empty. */
  public static final class EmptyTasks {
    @NonNull
    public final SwipeRefreshLayout srlEmptyTasks;

    /**
     * Public and unchecked: it stores the given layout as is. bind passes one that has already
     * passed require.
     */
    public EmptyTasks(@NonNull SwipeRefreshLayout srlEmptyTasks) {
      this.srlEmptyTasks = srlEmptyTasks;
    }
  }

  /** The "list changed, update" card. */
  public static final class Update {
    @NonNull
    public final CardView cvUpdate;

    /**
     * Stores the given card without checks. bind supplies one found by id.
     */
    public Update(@NonNull CardView cvUpdate) {
      this.cvUpdate = cvUpdate;
    }
  }

  /**
   * Private, so bind is the only way to get an instance. The nested holders are passed in already
   * built rather than created here.
   */
  private TasksViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vgContent,
      @NonNull EmptyTasks layoutEmptyTasks, @NonNull RecyclerView rvTasks,
      @NonNull SwipeRefreshLayout srlTasks, @NonNull Update layoutUpdate) {
    this.rootView = rootView;
    this.vgContent = vgContent;
    this.layoutEmptyTasks = layoutEmptyTasks;
    this.rvTasks = rvTasks;
    this.srlTasks = srlTasks;
    this.layoutUpdate = layoutUpdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The addView below does so only for attachToParent
    // true with a non-null parent.
    View root = inflater.inflate(R.layout.tasks_view, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated tasks_view; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static TasksViewBinding bind(@NonNull View rootView) {
    // Evaluation runs left to right: the root cast, then vgContent, srlEmptyTasks, rvTasks,
    // srlTasks and cvUpdate. The first missing id in that order is the one named. Each nested
    // holder is created only after its own lookup has succeeded.
    return new TasksViewBinding((FrameLayout) rootView,
        TasksViewBinding.<FrameLayout>require(rootView, R.id.vgContent, "vgContent"),
        new EmptyTasks(TasksViewBinding.<SwipeRefreshLayout>require(rootView, R.id.srlEmptyTasks, "srlEmptyTasks")),
        TasksViewBinding.<RecyclerView>require(rootView, R.id.rvTasks, "rvTasks"),
        TasksViewBinding.<SwipeRefreshLayout>require(rootView, R.id.srlTasks, "srlTasks"),
        new Update(TasksViewBinding.<CardView>require(rootView, R.id.cvUpdate, "cvUpdate")));
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // Searches rootView and its descendants. A null result becomes the exception below, and any
    // other result is returned unchanged.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
