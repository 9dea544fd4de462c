/*
 * Holds typed references to one collecting task row: product area, image, status, order number,
 * name, article, count, size, shop code, and two plain views. inflate builds the row and bind
 * looks up all eleven children through require, then passes them with the FrameLayout root to the
 * private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dalvoza.retail.R;

/**
 * View binding of layout/task_item.xml (a row of the collecting task list).
 */
public final class TaskItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The product area, held as a LinearLayout, so a view of another class under this id fails
   * binding with ClassCastException.
   */
  @NonNull
  public final LinearLayout vgProduct;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvShopCode;

  /**
   * Held only as View, unlike the Group of the same name in PackagingItemBinding. Any view class
   * under this id is accepted, and only View methods are available without a cast.
   */
  @NonNull
  public final View gToCollect;

  /**
   * Also typed as plain View, so binding checks only that the id exists.
   */
  @NonNull
  public final View vPreviewOverlay;

  private TaskItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout vgProduct,
      @NonNull ImageView ivImage, @NonNull TextView tvStatus, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvName, @NonNull TextView tvArticle, @NonNull TextView tvCount,
      @NonNull TextView tvSize, @NonNull TextView tvShopCode, @NonNull View gToCollect,
      @NonNull View vPreviewOverlay) {
    this.rootView = rootView;
    this.vgProduct = vgProduct;
    this.ivImage = ivImage;
    this.tvStatus = tvStatus;
    this.tvOrderNumber = tvOrderNumber;
    this.tvName = tvName;
    this.tvArticle = tvArticle;
    this.tvCount = tvCount;
    this.tvSize = tvSize;
    this.tvShopCode = tvShopCode;
    this.gToCollect = gToCollect;
    this.vPreviewOverlay = vPreviewOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The addView below does so only when attachToParent is true and
    // parent is non-null.
    View root = inflater.inflate(R.layout.task_item, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated task_item; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    // Arguments evaluate left to right: the FrameLayout cast first, then the lookups in the listed
    // order. A wrong root class throws ClassCastException before any child is searched. A missing
    // tvCount is reported even if later ids such as tvSize are also absent.
    return new TaskItemBinding((FrameLayout) rootView,
        TaskItemBinding.<LinearLayout>require(rootView, R.id.vgProduct, "vgProduct"),
        TaskItemBinding.<ImageView>require(rootView, R.id.ivImage, "ivImage"),
        TaskItemBinding.<TextView>require(rootView, R.id.tvStatus, "tvStatus"),
        TaskItemBinding.<TextView>require(rootView, R.id.tvOrderNumber, "tvOrderNumber"),
        TaskItemBinding.<TextView>require(rootView, R.id.tvName, "tvName"),
        TaskItemBinding.<TextView>require(rootView, R.id.tvArticle, "tvArticle"),
        TaskItemBinding.<TextView>require(rootView, R.id.tvCount, "tvCount"),
        TaskItemBinding.<TextView>require(rootView, R.id.tvSize, "tvSize"),
        TaskItemBinding.<TextView>require(rootView, R.id.tvShopCode, "tvShopCode"),
        TaskItemBinding.<View>require(rootView, R.id.gToCollect, "gToCollect"),
        TaskItemBinding.<View>require(rootView, R.id.vPreviewOverlay, "vPreviewOverlay"));
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // Searches rootView and its descendants. A match of the wrong class fails at the caller's
    // argument, where T is fixed by the explicit type argument.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
