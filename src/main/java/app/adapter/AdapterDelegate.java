/*
 * Contract for one view type in a delegating RecyclerView adapter: claim positions, create and
 * bind holders; onViewRecycled does nothing unless a subclass overrides it.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<T> {

    public abstract boolean isForPosition(int position, @NonNull Object items);

    public abstract void onBind(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder vh, @NonNull List<Object> payloads);

    @NonNull
    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull RecyclerView parent);

    public void onViewRecycled(@NonNull RecyclerView.ViewHolder vh) {}

}
