/*
 * ValueSupplier whose value is always the empty string, returned as an Object.
 */
package app.device;

import androidx.annotation.NonNull;

public final class EmptyValueProvider implements ValueSupplier {
    @Override
    @NonNull
    public final Object getValue() {
        return "";
    }
}
