package ru.dalvoza.retail.presentation.tasks.collecting;

import util.TextUtils2;

import java.util.List;

// Adapts the wrapped function for use as a mapping function.
public final class CollectingListMapper implements io.reactivex.functions.Function {
    public final b9.l_2 function;

    public CollectingListMapper(b9.l_2 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // The result is cast to a raw List, so only the container type is checked here, never the
        // elements.
        return (List) TextUtils2.checkAndInvoke(this.function, "$tmp0", p0, "p0", p0);
    }
}
