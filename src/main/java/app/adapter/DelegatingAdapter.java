/*
 * Routes each RecyclerView.Adapter callback to the DelegationAdapterHolder in delegates, passing
 * the items field along wherever the callback concerns a position. Every override is final, so
 * subclasses supply only the item count and the data. Both fields must be assigned before
 * RecyclerView calls in, or the first call throws a NullPointerException.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter that hands its work to a set of delegates.
 */
public abstract class DelegatingAdapter<T> extends RecyclerView.Adapter {

    public T items;
    public DelegationAdapterHolder<T> delegates;

    @Override
    public final int getItemViewType(int position) {
        return this.delegates.getItemViewType(position, this.items);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        // The bind without payloads passes null, not an empty list, so delegates reached along
        // this path get null payloads.
        this.delegates.onBindViewHolder(this.items, position, vh, null);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position, @NonNull List payloads) {
        this.delegates.onBindViewHolder(this.items, position, vh, payloads);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return this.delegates.onCreateViewHolder(parent, type);
    }

    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder vh) {
        this.delegates.onFailedToRecycleView(vh);
        // Returning false tells RecyclerView not to reuse this holder, after the delegates have
        // been told of the failure.
        return false;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder vh) {
        this.delegates.onViewAttachedToWindow(vh);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder vh) {
        this.delegates.onViewDetachedFromWindow(vh);
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder vh) {
        this.delegates.onViewRecycled(vh);
    }

}
