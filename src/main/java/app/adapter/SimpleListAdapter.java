package app.adapter;

import java.util.List;

/**
 * Delegating adapter that uses a {@link List} as its data source.
 */
public class SimpleListAdapter<T extends List<?>> extends DelegatingAdapter<T> {

    @Override
    public final int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (this.items == null) return 0;
        //noinspection ConstantConditions
        return this.items.size();
    }

}
