/*
 * Holds the views of a form layout under a CoordinatorLayout root: three TextFieldView inputs, a
 * list, a NestedScrollView, two text views and a nested ToolbarBinding. Nothing is looked up here;
 * the constructor only stores references, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalvoza.design.TextFieldView;
import androidx.viewbinding.ViewBinding;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextFieldView firstField;

  @NonNull
  public final TextFieldView secondField;

  @NonNull
  public final TextFieldView thirdField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * A child binding rather than a View; its views are reached through its own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The scroll view is the last parameter though its field sits before the texts; the three
   * TextFieldViews share one type and the two TextViews another, so an order slip among them still
   * compiles.
   */
  public FormScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextFieldView firstField, @NonNull TextFieldView secondField,
      @NonNull TextFieldView thirdField, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ToolbarBinding toolbar,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
