/*
 * Binds the order issuing layout: a root frame holding a toolbar, a content layout with three
 * TextFieldView views, a list, a warning text and a finish text. bind looks each view up with
 * require, then wraps the found Toolbar in a ToolbarBinding and casts the root to FrameLayout
 * before calling the private constructor. The inflate overloads only inflate the layout and
 * delegate to bind. Every field is therefore non-null once a binding exists.
 */
package ru.dalvoza.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.databinding.ToolbarBinding;
import ru.dalvoza.design.TextFieldView;
import ru.dalvoza.retail.R;

/**
 * View binding of layout/fragment_issuing_order.xml, the screen that issues one order.
 */
public final class FragmentIssuingOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a ToolbarBinding built from the Toolbar found by R.id.app_toolbar, not the Toolbar
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final TextFieldView titleView;

  @NonNull
  public final TextFieldView firstField;

  @NonNull
  public final TextFieldView thirdField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView tvFinish;

  private FragmentIssuingOrderBinding(@NonNull FrameLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull LinearLayout vgContent, @NonNull TextFieldView titleView,
      @NonNull TextFieldView firstField, @NonNull TextFieldView thirdField,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvWarning, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vgContent = vgContent;
    this.titleView = titleView;
    this.firstField = firstField;
    this.thirdField = thirdField;
    this.recyclerView = recyclerView;
    this.tvWarning = tvWarning;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssuingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssuingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the root. Attaching happens below, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.fragment_issuing_order, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_issuing_order; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static FragmentIssuingOrderBinding bind(@NonNull View rootView) {
    // The id is app_toolbar while the field and error message say toolbar, so a missing
    // app_toolbar is reported as toolbar.
    Toolbar toolbar = require(rootView, R.id.app_toolbar, "toolbar");
    LinearLayout vgContent = require(rootView, R.id.vgContent, "vgContent");
    TextFieldView titleView = require(rootView, R.id.titleView, "titleView");
    TextFieldView firstField = require(rootView, R.id.firstField, "firstField");
    TextFieldView thirdField = require(rootView, R.id.thirdField, "thirdField");
    RecyclerView recyclerView = require(rootView, R.id.recyclerView, "recyclerView");
    TextView tvWarning = require(rootView, R.id.tvWarning, "tvWarning");
    TextView tvFinish = require(rootView, R.id.tvFinish, "tvFinish");
    // ToolbarBinding is constructed from the Toolbar already checked for null. The root cast to
    // FrameLayout happens after all eight lookups, so a missing child is reported before a wrong
    // root type.
    return new FragmentIssuingOrderBinding((FrameLayout) rootView, new ToolbarBinding(toolbar),
        vgContent, titleView, firstField, thirdField, recyclerView, tvWarning, tvFinish);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // Returns the first match found from the root downward, so when several views share an id, the
    // one met first is bound.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
