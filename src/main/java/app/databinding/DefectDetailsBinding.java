/*
 * Inflates or binds the defect_details layout and holds typed references to its views. Both
 * inflate overloads inflate without attaching, add the root themselves only when asked, then hand
 * off to bind. bind looks up each view by id through require and builds the binding; the private
 * constructor makes the static methods the only way to get one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.dalvoza.retail.R;

/**
 * View binding of layout/defect_details.xml: a defect's photo strip, comment field and edit icon.
 */
public final class DefectDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final TextInputEditText commentText;

  @NonNull
  public final Group gDefect;

  @NonNull
  public final Group gPhotos;

  private DefectDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull ImageView ivEdit, @NonNull TextInputLayout tilComment,
      @NonNull TextInputEditText commentText, @NonNull Group gDefect, @NonNull Group gPhotos) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.ivEdit = ivEdit;
    this.tilComment = tilComment;
    this.commentText = commentText;
    this.gDefect = gDefect;
    this.gPhotos = gPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent still supply layout params. The root is added afterwards only
    // when a parent exists, so attachToParent with a null parent returns a detached binding.
    View root = inflater.inflate(R.layout.defect_details, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated defect_details; throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static DefectDetailsBinding bind(@NonNull View rootView) {
    RecyclerView recycler = require(rootView, R.id.recycler, "recycler");
    ImageView ivEdit = require(rootView, R.id.ivEdit, "ivEdit");
    TextInputLayout tilComment = require(rootView, R.id.tilComment, "tilComment");
    TextInputEditText commentText = require(rootView, R.id.commentText, "commentText");
    Group gDefect = require(rootView, R.id.gDefect, "gDefect");
    Group gPhotos = require(rootView, R.id.gPhotos, "gPhotos");
    // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException here, after all the lookups have succeeded.
    return new DefectDetailsBinding((ConstraintLayout) rootView, recycler, ivEdit, tilComment,
        commentText, gDefect, gPhotos);
  }

  /**
   * Generic so each call site gets its own field type; a view of another class under an id fails
   * with ClassCastException only when it is assigned in bind.
   */
  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id, String name) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
