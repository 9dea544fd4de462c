/*
 * Collects the main screen views: the content layout, the frame where content is placed, a
 * divider, the navigation bar view and the support button. The inflate overloads inflate
 * fragment_main and pass its root to bind. bind finds five children with require, casts the root
 * to FrameLayout and builds the binding. vgMainRoot is not looked up: the constructor sets it to
 * the root, so it and getRoot return one object.
 */
package ru.dalvoza.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dalvoza.retail.R;
import ru.dalvoza.retail.presentation.main.RetailNavigationBarView;

/**
 * View binding of layout/fragment_main.xml (the main screen of PosMainFragment).
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, assigned in the constructor, so changes made through either field
   * affect the same view.
   */
  @NonNull
  public final FrameLayout vgMainRoot;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Typed as plain View, so any view class carrying R.id.wideDivider satisfies the lookup.
   */
  @NonNull
  public final View wideDivider;

  /**
   * The view under R.id.navigationBar must be a RetailNavigationBarView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RetailNavigationBarView navigationBar;

  @NonNull
  public final ImageButton buttonSupport;

  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout vgContent,
      @NonNull FrameLayout contentContainer, @NonNull View wideDivider,
      @NonNull RetailNavigationBarView navigationBar, @NonNull ImageButton buttonSupport) {
    this.rootView = rootView;
    this.vgMainRoot = rootView;
    this.vgContent = vgContent;
    this.contentContainer = contentContainer;
    this.wideDivider = wideDivider;
    this.navigationBar = navigationBar;
    this.buttonSupport = buttonSupport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and is added below only when attachToParent is true
    // and parent is non-null.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_main; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    LinearLayout vgContent = require(rootView, R.id.vgContent, "vgContent");
    FrameLayout contentContainer = require(rootView, R.id.contentContainer, "contentContainer");
    View wideDivider = require(rootView, R.id.wideDivider, "wideDivider");
    RetailNavigationBarView navigationBar = require(rootView, R.id.navigationBar, "navigationBar");
    ImageButton buttonSupport = require(rootView, R.id.buttonSupport, "buttonSupport");
    // The root must be a FrameLayout. The cast runs after the child lookups, so a wrong root type
    // fails here only when all five children are present.
    return new FragmentMainBinding((FrameLayout) rootView, vgContent, contentContainer, wideDivider,
        navigationBar, buttonSupport);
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
