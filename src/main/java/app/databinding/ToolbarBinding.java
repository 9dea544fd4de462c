/*
 * Wraps a Toolbar the caller already holds as a ViewBinding whose root is that toolbar. It has no
 * inflate or bind, so the caller supplies the view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.Toolbar;

/**
 * A screen's toolbar.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  public ToolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final Toolbar getRoot() {
    return rootView;
  }
}
