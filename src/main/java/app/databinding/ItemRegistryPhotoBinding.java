/*
 * Holds typed references to one registry photo entry: the photo preview and its remove icon inside
 * a ConstraintLayout root. inflate builds the entry and bind looks up both images through require.
 * The public constructor also lets a caller build the binding from views it already holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;

/**
 * View binding of layout/item_registry_photo.xml: снимок реестра в списке: превью и кнопка удаления.
 */
public final class ItemRegistryPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivRemovePhoto;

  /**
   * Public and unchecked: it stores whatever views it receives. Only bind verifies that they exist
   * in the layout.
   */
  public ItemRegistryPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto, @NonNull ImageView ivRemovePhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivRemovePhoto = ivRemovePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegistryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegistryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here plus the manual addView below means attaching happens only with attachToParent
    // true and a non-null parent.
    View root = inflater.inflate(R.layout.item_registry_photo, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated item_registry_photo; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static ItemRegistryPhotoBinding bind(@NonNull View rootView) {
    // ivPhoto is looked up first. If both ids are missing, the exception names "ivPhoto".
    ImageView ivPhoto = require(rootView, R.id.ivPhoto, "ivPhoto");
    ImageView ivRemovePhoto = require(rootView, R.id.ivRemovePhoto, "ivRemovePhoto");
    // The root is cast after both lookups succeed. A root that is not a ConstraintLayout throws
    // ClassCastException.
    return new ItemRegistryPhotoBinding((ConstraintLayout) rootView, ivPhoto, ivRemovePhoto);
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
