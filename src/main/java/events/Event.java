/*
 * Immutable event holding a payload, a priority and optional product data, with a code that is
 * always null. equals accepts any EventBase and compares all four getters, treating code and
 * product data as nullable. hashCode mixes the same four values, so equal events hash alike.
 */
package events;

import com.google.android.datatransport.Priority;

public final class Event<T> extends EventBase<T> {
    /**
     * Final and set to null, so getCode always returns null and equals only matches events whose
     * code is also null.
     */
    public final Integer code = null;
    public final T payload;
    public final Priority priority;
    public final ProductDataBase productData;

    public Event(Object payload, Priority priority, ProductData productData) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        // Unchecked cast: a payload of the wrong type fails only when a caller reads it as T.
        this.payload = (T) payload;
        this.priority = priority;
        this.productData = productData;
    }

    @Override // events.EventBase
    public final Integer getCode() {
        return this.code;
    }

    @Override // events.EventBase
    public final T getPayload() {
        return this.payload;
    }

    @Override // events.EventBase
    public final Priority getPriority() {
        return this.priority;
    }

    @Override // events.EventBase
    public final ProductDataBase getProductData() {
        return this.productData;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventBase) {
            EventBase eventBase = (EventBase) obj;
            Integer num = this.code;
            if (num == null ? eventBase.getCode() == null : num.equals(eventBase.getCode())) {
                if (this.payload.equals(eventBase.getPayload()) && this.priority.equals(eventBase.getPriority())) {
                    ProductDataBase productDataBase = this.productData;
                    if (productDataBase == null ? eventBase.getProductData() == null : productDataBase.equals(eventBase.getProductData())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        Integer num = this.code;
        // Each step XORs in one field's hash and multiplies by 1000003. A null code or null
        // product data adds 0.
        return ((((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003 ^ (this.productData != null ? this.productData.hashCode() : 0);
    }

    public final String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }
}
