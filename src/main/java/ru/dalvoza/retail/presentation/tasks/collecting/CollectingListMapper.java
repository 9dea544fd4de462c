package ru.dalvoza.retail.presentation.tasks.collecting;


import java.util.List;

// Adapts the wrapped function for use as a mapping function.
public final class CollectingListMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 function;

    public CollectingListMapper(kotlin.jvm.functions.Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // The result is cast to a raw List, so only the container type is checked here, never the
        // elements.
        return (List) this.function.invoke(p0);
    }
}
