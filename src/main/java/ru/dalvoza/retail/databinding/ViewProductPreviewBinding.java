/*
 * Holds direct references to the eight views of a product card: one RecyclerView, two ImageViews
 * and five TextViews, under a LinearLayout root. inflate builds the card and, if asked, adds it to
 * a parent, then bind resolves every view by id and fails on the first one absent. The binding
 * only finds views. Filling, showing or hiding them is left to the caller, who reaches the card
 * through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;

/**
 * View binding of layout/view_product_preview.xml: the product card of a pick screen.
 */
public final class ViewProductPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final ImageView ivUnknownProduct;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivProblem;

  @NonNull
  public final TextView productNameView;

  @NonNull
  public final TextView unknownProductText;

  @NonNull
  public final TextView tvSize;

  private ViewProductPreviewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPreview, @NonNull ImageView ivUnknownProduct, @NonNull TextView tvArticle, @NonNull TextView tvName, @NonNull ImageView ivProblem, @NonNull TextView productNameView, @NonNull TextView unknownProductText, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.rvPreview = rvPreview;
    this.ivUnknownProduct = ivUnknownProduct;
    this.tvArticle = tvArticle;
    this.tvName = tvName;
    this.ivProblem = ivProblem;
    this.productNameView = productNameView;
    this.unknownProductText = unknownProductText;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_product_preview, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated view_product_preview; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static ViewProductPreviewBinding bind(@NonNull View rootView) {
    // rvPreview is required like the other seven views. This binding sets no adapter or layout
    // manager on it.
    RecyclerView rvPreview = require(rootView, R.id.rvPreview, "rvPreview");
    ImageView ivUnknownProduct = require(rootView, R.id.ivUnknownProduct, "ivUnknownProduct");
    TextView tvArticle = require(rootView, R.id.tvArticle, "tvArticle");
    TextView tvName = require(rootView, R.id.tvName, "tvName");
    ImageView ivProblem = require(rootView, R.id.ivProblem, "ivProblem");
    TextView productNameView = require(rootView, R.id.productNameView, "productNameView");
    TextView unknownProductText = require(rootView, R.id.unknownProductText, "unknownProductText");
    TextView tvSize = require(rootView, R.id.tvSize, "tvSize");
    // Arguments must follow the constructor's parameter order. Several arguments share a type (two
    // ImageViews, five TextViews), so swapping two of them would still compile but wire fields to
    // the wrong views.
    return new ViewProductPreviewBinding((LinearLayout) rootView, rvPreview, ivUnknownProduct, tvArticle, tvName, ivProblem, productNameView, unknownProductText, tvSize);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // The search covers the whole subtree of the root, so views nested inside inner layouts are
    // found as well.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
