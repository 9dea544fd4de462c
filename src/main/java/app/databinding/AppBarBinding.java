/*
 * Wraps an AppBarLayout the caller already has as a ViewBinding; it neither inflates nor looks up
 * views.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A screen's app bar.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  public AppBarBinding(@NonNull AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final AppBarLayout getRoot() {
    return rootView;
  }
}
