/*
 * Abstract event view that exposes code, payload, priority and product data through getters.
 */
package events;

import com.google.android.datatransport.Priority;

public abstract class EventBase<T> {
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();

    public abstract ProductDataBase getProductData();
}
