/*
 * Holds typed references to the code scanner layout's views so a screen reaches them without
 * repeated lookups. Both inflate overloads inflate fragment_barcode_scanner and pass its root to
 * bind. bind looks up each child by id through require and hands them all to the private
 * constructor. The root must be a FrameLayout and every listed id must resolve, or binding throws
 * before any object exists.
 */
package ru.dalvoza.feature_code_scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import me.dm7.barcodescanner.core.ViewFinderView;
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.CameraSourcePreview;
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.GraphicOverlay;
import ru.dalvoza.feature_code_scanner.R;

/**
 * View binding of layout/fragment_barcode_scanner.xml, the code scanner screen.
 */
public final class FragmentBarcodeScannerBinding implements ViewBinding {
  /**
   * The inflated root itself: bind takes it as passed rather than finding it by id, and getRoot
   * returns it.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout vgContent;
  @NonNull
  public final FrameLayout vgViewfinderContainer;
  @NonNull
  public final CameraSourcePreview cvCameraPreview;
  @NonNull
  public final GraphicOverlay cvGraphicOverlay;
  @NonNull
  public final FrameLayout vgScannerOverlay;
  @NonNull
  public final ViewFinderView vfvViewfinderView;
  @NonNull
  public final ProgressBar gBarcodeProgress;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final TextView tvHint;
  @NonNull
  public final EditText etBarcode;
  @NonNull
  public final Button btnScanNext;
  @NonNull
  public final Button btnAdditionalButton;

  /**
   * Private, so instances come only from bind, where require has already rejected every null.
   */
  private FragmentBarcodeScannerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout vgContent,
      @NonNull FrameLayout vgViewfinderContainer, @NonNull CameraSourcePreview cvCameraPreview,
      @NonNull GraphicOverlay cvGraphicOverlay, @NonNull FrameLayout vgScannerOverlay,
      @NonNull ViewFinderView vfvViewfinderView, @NonNull ProgressBar gBarcodeProgress,
      @NonNull ImageView ivClose, @NonNull TextView tvHint, @NonNull EditText etBarcode,
      @NonNull Button btnScanNext, @NonNull Button btnAdditionalButton) {
    this.rootView = rootView;
    this.vgContent = vgContent;
    this.vgViewfinderContainer = vgViewfinderContainer;
    this.cvCameraPreview = cvCameraPreview;
    this.cvGraphicOverlay = cvGraphicOverlay;
    this.vgScannerOverlay = vgScannerOverlay;
    this.vfvViewfinderView = vfvViewfinderView;
    this.gBarcodeProgress = gBarcodeProgress;
    this.ivClose = ivClose;
    this.tvHint = tvHint;
    this.etBarcode = etBarcode;
    this.btnScanNext = btnScanNext;
    this.btnAdditionalButton = btnAdditionalButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes produce no layout params, so the container
   * that later adds getRoot decides them.
   */
  @NonNull
  public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's root rather than the parent; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_barcode_scanner, parent, false);
    // Adding by hand keeps the view given to bind the layout's root; attachToParent with a null
    // parent leaves the view unattached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_barcode_scanner; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static FragmentBarcodeScannerBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException first; the lookups then run in argument order.
    return new FragmentBarcodeScannerBinding(
        (FrameLayout) rootView,
        require(rootView, R.id.vgContent, "vgContent"),
        require(rootView, R.id.vgViewfinderContainer, "vgViewfinderContainer"),
        require(rootView, R.id.cvCameraPreview, "cvCameraPreview"),
        require(rootView, R.id.cvGraphicOverlay, "cvGraphicOverlay"),
        require(rootView, R.id.vgScannerOverlay, "vgScannerOverlay"),
        require(rootView, R.id.vfvViewfinderView, "vfvViewfinderView"),
        require(rootView, R.id.gBarcodeProgress, "gBarcodeProgress"),
        require(rootView, R.id.ivClose, "ivClose"),
        require(rootView, R.id.tvHint, "tvHint"),
        require(rootView, R.id.etBarcode, "etBarcode"),
        require(rootView, R.id.btnScanNext, "btnScanNext"),
        require(rootView, R.id.btnAdditionalButton, "btnAdditionalButton"));
  }

  /**
   * T is inferred from the constructor parameter at each call and is not checked against the found
   * view, so a view of another class fails with ClassCastException inside bind.
   */
  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    T view = rootView.findViewById(id);
    // findViewById returns null when neither rootView nor any descendant has the id.
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
