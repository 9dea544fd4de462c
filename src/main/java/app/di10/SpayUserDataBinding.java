/*
 * Keeps references to the views of a user-data screen: the root ConstraintLayout, a RecyclerView
 * and a SpayUserDataCompositeView. getRoot returns the root, and the constructor only stores the
 * three non-null references.
 */
package app.di10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.EpoxyViewHolder;

import spay.sdk.view.SpayUserDataCompositeView;

public final class SpayUserDataBinding implements EpoxyViewHolder {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SpayUserDataCompositeView userDataView;

    public SpayUserDataBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull SpayUserDataCompositeView userDataView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.userDataView = userDataView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
