/*
 * Wraps the inflated barcodes layout in an object whose final fields hold its toolbar, content
 * frame and list, so callers reach them without their own lookups. Both inflate overloads end in
 * bind, which looks each view up through require in field order and then calls the private
 * constructor. bind can also be called on a root inflated elsewhere. A binding is only ever made
 * with every view present.
 */
package ru.dalvoza.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.dalvoza.retail.R;

/**
 * View binding of layout/fragment_barcodes.xml, the barcodes screen: toolbar and the barcode list.
 */
public final class FragmentBarcodesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout only after the three lookups,
   * so a missing child is reported before a root of the wrong type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final FrameLayout vgContent;

  @NonNull
  public final RecyclerView barcodesList;

  private FragmentBarcodesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar mainToolbar, @NonNull FrameLayout vgContent, @NonNull RecyclerView barcodesList) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.vgContent = vgContent;
    this.barcodesList = barcodesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the parent's layout params apply to the root
    // without adding it. The root is added below only when asked and a parent exists, so
    // attachToParent with a null parent returns a detached view.
    View root = inflater.inflate(R.layout.fragment_barcodes, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated fragment_barcodes; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static FragmentBarcodesBinding bind(@NonNull View rootView) {
    Toolbar mainToolbar = require(rootView, R.id.main_toolbar, "mainToolbar");
    FrameLayout vgContent = require(rootView, R.id.vgContent, "vgContent");
    RecyclerView barcodesList = require(rootView, R.id.barcodesList, "barcodesList");
    return new FragmentBarcodesBinding((LinearLayout) rootView, mainToolbar, vgContent, barcodesList);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    // T is taken from the caller's variable type, so an id naming a view of another class passes
    // this null check and throws ClassCastException where the result is assigned.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
