/*
 * Binds a NestedScrollView root and its RecyclerView; bind casts the given view to
 * NestedScrollView, then searches it by id and either returns a binding or throws, naming the
 * first id not found. getRoot returns the scroll view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;

public final class NestedRecyclerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public NestedRecyclerBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedRecyclerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of any other class fails with
      // ClassCastException before any id is checked.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.nested_recycler_list;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This FrameLayout must also be present for bind to succeed; if the list is found but this
      // view is not, the message names sheet_container.
      id = R.id.sheet_container;
      FrameLayout recyclerWrapper = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerWrapper == null) {
        break missingId;
      }

      return new NestedRecyclerBinding(nestedScrollView, recyclerView);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
