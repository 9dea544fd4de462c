/*
 * Binds the task pick layout: a notification frame, toolbar and content frame, detail and shop
 * texts with a divider, lists of scanned products, products to collect and defect details, a see
 * all text, a footer, and reject and finish texts. bind runs fourteen require lookups in field
 * order, casts the root to FrameLayout and passes them all to the private constructor, which
 * copies each into a final field. The inflate overloads inflate fragment_task and delegate to
 * bind, so both paths produce the same fully checked binding.
 */
package ru.dalvoza.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;

/**
 * View binding of layout/fragment_task.xml: the pick screen of a task.
 */
public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by id rather than taken from the root. findViewById would return the root itself
   * only if the root carried R.id.vgNotificationRoot.
   */
  @NonNull
  public final FrameLayout vgNotificationRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final TextView tvDetail;

  /**
   * vShopDivider and footer are typed as plain View, so their lookups place no class requirement
   * on them beyond View.
   */
  @NonNull
  public final View vShopDivider;

  @NonNull
  public final TextView tvShop;

  /**
   * rvScannedProduct, rvCollectProduct and rvDefectDetails are three separate RecyclerView fields,
   * each needing its own id in the layout. The binding sets no adapter on any of them.
   */
  @NonNull
  public final RecyclerView rvScannedProduct;

  /**
   * gToCollect is a LinearLayout, so its id must name a LinearLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout gToCollect;

  @NonNull
  public final RecyclerView rvCollectProduct;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final RecyclerView rvDefectDetails;

  @NonNull
  public final View footer;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvFinish;

  /**
   * Private, so an instance can only come from bind, which never passes a null view.
   */
  private FragmentTaskBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vgNotificationRoot, @NonNull Toolbar toolbar, @NonNull FrameLayout vgContent, @NonNull TextView tvDetail, @NonNull View vShopDivider, @NonNull TextView tvShop, @NonNull RecyclerView rvScannedProduct, @NonNull LinearLayout gToCollect, @NonNull RecyclerView rvCollectProduct, @NonNull TextView tvSeeAll, @NonNull RecyclerView rvDefectDetails, @NonNull View footer, @NonNull TextView tvReject, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.vgNotificationRoot = vgNotificationRoot;
    this.toolbar = toolbar;
    this.vgContent = vgContent;
    this.tvDetail = tvDetail;
    this.vShopDivider = vShopDivider;
    this.tvShop = tvShop;
    this.rvScannedProduct = rvScannedProduct;
    this.gToCollect = gToCollect;
    this.rvCollectProduct = rvCollectProduct;
    this.tvSeeAll = tvSeeAll;
    this.rvDefectDetails = rvDefectDetails;
    this.footer = footer;
    this.tvReject = tvReject;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. The root is attached below, and only when attachToParent is
    // true and parent is non-null.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_task; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom, so with both tvShop and tvFinish absent the error names tvShop,
    // the earlier one.
    FrameLayout vgNotificationRoot = require(rootView, R.id.vgNotificationRoot, "vgNotificationRoot");
    Toolbar toolbar = require(rootView, R.id.toolbar, "toolbar");
    FrameLayout vgContent = require(rootView, R.id.vgContent, "vgContent");
    TextView tvDetail = require(rootView, R.id.tvDetail, "tvDetail");
    View vShopDivider = require(rootView, R.id.vShopDivider, "vShopDivider");
    TextView tvShop = require(rootView, R.id.tvShop, "tvShop");
    RecyclerView rvScannedProduct = require(rootView, R.id.rvScannedProduct, "rvScannedProduct");
    LinearLayout gToCollect = require(rootView, R.id.gToCollect, "gToCollect");
    RecyclerView rvCollectProduct = require(rootView, R.id.rvCollectProduct, "rvCollectProduct");
    TextView tvSeeAll = require(rootView, R.id.tvSeeAll, "tvSeeAll");
    RecyclerView rvDefectDetails = require(rootView, R.id.rvDefectDetails, "rvDefectDetails");
    View footer = require(rootView, R.id.footer, "footer");
    TextView tvReject = require(rootView, R.id.tvReject, "tvReject");
    TextView tvFinish = require(rootView, R.id.tvFinish, "tvFinish");
    // The root cast follows all fourteen lookups, so a wrong root type is reported only when every
    // child is present.
    return new FragmentTaskBinding((FrameLayout) rootView, vgNotificationRoot, toolbar, vgContent, tvDetail, vShopDivider, tvShop, rvScannedProduct, gToCollect, rvCollectProduct, tvSeeAll, rvDefectDetails, footer, tvReject, tvFinish);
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
