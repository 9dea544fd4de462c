/*
 * Exposes the views of the image upload progress layout: toolbar, content area, progress and load
 * texts, the cancel and retry texts and a close image. Inflating goes through bind, which finds
 * the seven children with require in field order, casts the root to LinearLayout and builds the
 * binding. The first absent id aborts with its field name, so no half-filled binding exists.
 * Callers who inflate the layout themselves can call bind directly with its root.
 */
package ru.dalvoza.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ru.dalvoza.retail.R;

/**
 * View binding of layout/fragment_image_upload_progress.xml (ImageUploadProgressFragment).
 */
public final class FragmentImageUploadProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * tvProgress, tvLoad, tvCancel and tvRetryUploading are plain TextView fields. The binding sets
   * no text or listeners on them.
   */
  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRetryUploading;

  /**
   * Declared as ImageView, so the view with R.id.btCLoseBottomDialog must be an ImageView or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btCLoseBottomDialog;

  private FragmentImageUploadProgressBinding(@NonNull LinearLayout rootView, @NonNull Toolbar tbToolbar,
      @NonNull LinearLayout vgContent, @NonNull TextView tvProgress, @NonNull TextView tvLoad,
      @NonNull TextView tvCancel, @NonNull TextView tvRetryUploading,
      @NonNull ImageView btCLoseBottomDialog) {
    this.rootView = rootView;
    this.tbToolbar = tbToolbar;
    this.vgContent = vgContent;
    this.tvProgress = tvProgress;
    this.tvLoad = tvLoad;
    this.tvCancel = tvCancel;
    this.tvRetryUploading = tvRetryUploading;
    this.btCLoseBottomDialog = btCLoseBottomDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching is decided by the check below. With attachToParent
    // true and a null parent, the root is returned detached.
    View root = inflater.inflate(R.layout.fragment_image_upload_progress, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_image_upload_progress; throws NullPointerException naming the first
   * missing view.
   */
  @NonNull
  public static FragmentImageUploadProgressBinding bind(@NonNull View rootView) {
    // For example, if the layout lacks tvLoad, the first three lookups succeed and require throws
    // with a message ending in tvLoad. tvCancel and the views after it are never looked up.
    Toolbar tbToolbar = require(rootView, R.id.tb_toolbar, "tbToolbar");
    LinearLayout vgContent = require(rootView, R.id.vgContent, "vgContent");
    TextView tvProgress = require(rootView, R.id.tvProgress, "tvProgress");
    TextView tvLoad = require(rootView, R.id.tvLoad, "tvLoad");
    TextView tvCancel = require(rootView, R.id.tvCancel, "tvCancel");
    TextView tvRetryUploading = require(rootView, R.id.tvRetryUploading, "tvRetryUploading");
    ImageView btCLoseBottomDialog = require(rootView, R.id.btCLoseBottomDialog, "btCLoseBottomDialog");
    return new FragmentImageUploadProgressBinding((LinearLayout) rootView, tbToolbar, vgContent,
        tvProgress, tvLoad, tvCancel, tvRetryUploading, btCLoseBottomDialog);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // findViewById checks the root itself before its descendants, so a root carrying one of these
    // ids would be returned for that id.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
