/*
 * Wraps the root of the "add photo" entry of the registry photo list. The layout binds no child
 * views, so the binding holds only the FrameLayout root that inflate builds and bind casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;

/**
 * View binding of layout/item_registry_photo_add.xml: кнопка «добавить снимок» в списке снимков реестра.
 */
public final class ItemRegistryPhotoAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public, so any FrameLayout can be wrapped directly without inflating the layout.
   */
  public ItemRegistryPhotoAddBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegistryPhotoAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegistryPhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested with a non-null parent, is done by the addView below, not by the
    // inflater.
    View root = inflater.inflate(R.layout.item_registry_photo_add, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated item_registry_photo_add; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static ItemRegistryPhotoAddBinding bind(@NonNull View rootView) {
    // The cast is the only check made. No child is looked up, so a root of another class fails
    // here with ClassCastException.
    return new ItemRegistryPhotoAddBinding((FrameLayout) rootView);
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
