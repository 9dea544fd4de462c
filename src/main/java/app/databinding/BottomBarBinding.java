/*
 * Wraps a BottomNavigationView the caller already has as a ViewBinding, and getRoot returns the
 * same view held in the public rootView field; it inflates nothing itself.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A screen's bottom navigation bar.
 */
public final class BottomBarBinding implements ViewBinding {
  @NonNull
  public final BottomNavigationView rootView;

  public BottomBarBinding(@NonNull BottomNavigationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final BottomNavigationView getRoot() {
    return rootView;
  }
}
