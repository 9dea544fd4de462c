/*
 * Holds a source and a kind. toString prints the source as a Field when kind is 2. createValue
 * reads the source as a ValueSource, casts the value to Record and wraps it in a new RecordHolder
 * on each call.
 */
package app.bluetooth;

import data.Record;
import data.RecordHolder;
import provider.ServiceProvider;
import ru.dalvoza.data.common.ValueSource;

import java.lang.reflect.Field;

public final class ProviderFactory implements ServiceProvider {
    public final int kind;
    public final Object source;

    public ProviderFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public final String toString() {
        switch (this.kind) {
            case 2:
                return ((Field) this.source).toString();
            default:
                return super.toString();
        }
    }

    @Override // provider.ServiceProvider
    public final Object createValue() {
        Object value = ((ValueSource) this.source).getValue();
        return new RecordHolder((Record) value);
    }
}
