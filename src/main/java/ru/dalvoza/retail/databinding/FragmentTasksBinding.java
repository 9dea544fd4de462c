/*
 * Binds the tasks screen, whose layout resource is fragment_orders, to a toolbar and a content
 * frame. The inflate overloads inflate that layout and delegate to bind. bind requires both views,
 * casts the root to LinearLayout and calls the private constructor.
 */
package ru.dalvoza.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;

/**
 * View binding of layout/fragment_orders.xml, the tasks screen: toolbar and the tab content container.
 */
public final class FragmentTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar uiToolbar;

  /**
   * A FrameLayout found by R.id.vgContent. The binding itself adds nothing to it.
   */
  @NonNull
  public final FrameLayout vgContent;

  private FragmentTasksBinding(@NonNull LinearLayout rootView, @NonNull Toolbar uiToolbar, @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.uiToolbar = uiToolbar;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource used is fragment_orders, not a layout named after this class. Renaming the
    // layout without changing this line stops the build, since R.layout would lack the constant.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_orders; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static FragmentTasksBinding bind(@NonNull View rootView) {
    // If ui_toolbar is absent, the error names uiToolbar and vgContent is never searched.
    Toolbar uiToolbar = require(rootView, R.id.ui_toolbar, "uiToolbar");
    FrameLayout vgContent = require(rootView, R.id.vgContent, "vgContent");
    return new FragmentTasksBinding((LinearLayout) rootView, uiToolbar, vgContent);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
