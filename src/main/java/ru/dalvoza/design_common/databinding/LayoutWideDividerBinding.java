package ru.dalvoza.design_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the wide divider line (a plain View, e.g. fragment_main's wideDivider): the
 * divider is its own root.
 */
public final class LayoutWideDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutWideDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWideDividerBinding bind(@NonNull View rootView) {
    return new LayoutWideDividerBinding(rootView);
  }
}
