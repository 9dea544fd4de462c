package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class TypedDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate {

    public abstract boolean isForItem(@NonNull Object item, @NonNull List<Object> items);

    public abstract void bindItem(@NonNull I item, @NonNull VH holder, @NonNull List<Object> payloads);

    @Override
    public final boolean isForPosition(int position, @NonNull Object items) {
        // items must be a List, or this cast throws ClassCastException.
        List<Object> list = (List<Object>) items;
        return this.isForItem(list.get(position), list);
    }

    //noinspection unchecked
    @Override
    public final void onBind(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder vh, @NonNull List payloads) {
        // The cast is erased, so a wrong item type fails only later, inside bindItem.
        final I item = (I) ((List<Object>) items).get(position);
        //noinspection unchecked
        this.bindItem(item, (VH) vh, (List<Object>) payloads);
    }

}
