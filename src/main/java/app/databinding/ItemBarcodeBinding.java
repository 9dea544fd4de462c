/*
 * Holds typed references to one barcode row: labels and values for barcode, price and discount
 * price, plus a remove icon, all inside a LinearLayout root. inflate builds the row and bind looks
 * up its six children through require. The private constructor is reached only from bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dalvoza.retail.R;

/**
 * View binding of layout/item_barcode.xml (a row of a barcode list).
 */
public final class ItemBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBarcodeLabel;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final ImageView ivRemove;

  private ItemBarcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBarcodeLabel,
      @NonNull TextView tvBarcode, @NonNull TextView tvPriceLabel, @NonNull TextView tvPrice,
      @NonNull TextView tvDiscountPrice, @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.tvBarcodeLabel = tvBarcodeLabel;
    this.tvBarcode = tvBarcode;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPrice = tvPrice;
    this.tvDiscountPrice = tvDiscountPrice;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The root is added to parent below only when
    // attachToParent is true and parent is non-null, and in every case it is bound.
    View root = inflater.inflate(R.layout.item_barcode, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated item_barcode; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static ItemBarcodeBinding bind(@NonNull View rootView) {
    // Java evaluates the constructor arguments left to right, so the root cast runs first: a root
    // that is not a LinearLayout throws ClassCastException before any lookup. After that, the
    // first missing child in the listed order is named. The explicit type arguments fix T for each
    // call, so a child of the wrong class fails at its own argument.
    return new ItemBarcodeBinding((LinearLayout) rootView,
        ItemBarcodeBinding.<TextView>require(rootView, R.id.tvBarcodeLabel, "tvBarcodeLabel"),
        ItemBarcodeBinding.<TextView>require(rootView, R.id.tvBarcode, "tvBarcode"),
        ItemBarcodeBinding.<TextView>require(rootView, R.id.tvPriceLabel, "tvPriceLabel"),
        ItemBarcodeBinding.<TextView>require(rootView, R.id.tvPrice, "tvPrice"),
        ItemBarcodeBinding.<TextView>require(rootView, R.id.tvDiscountPrice, "tvDiscountPrice"),
        ItemBarcodeBinding.<ImageView>require(rootView, R.id.ivRemove, "ivRemove"));
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // Searches rootView and its descendants. Null becomes the exception below, and any other
    // result is returned as T.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
