package app.device;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import fingerprint.BaseCollector;
import fingerprint.CollectorException;

/**
 * The collectors of one fingerprint and the environment they run in. prepare() asks each collector for its value and
 * keeps it in the store; a parameter the device doesn't give is kept as its error.
 */
public final class ShopGroup implements AppEnvironment {
    @NonNull
    public final Context context;
    @NonNull
    public final List<BaseCollector> collectors;
    @NonNull
    private final Store store = new Store();

    public ShopGroup(@NonNull Context context, @NonNull List<BaseCollector> collectors) {
        this.context = context;
        this.collectors = collectors;
    }

    public void prepare() {
        store.values.clear();
        for (BaseCollector collector : collectors) {
            String key = collector.parameterType.name();
            try {
                Serializable value = collector.getValue();
                if (value != null) store.values.put(key, value);
            } catch (CollectorException e) {
                store.values.put(key, e.toSerializable(collector.parameterType));
            }
        }
    }

    @NonNull
    public AppEnvironment getEnvironment() {
        return this;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Store getStore() {
        return store;
    }

    @Override
    public ShopGroup getShopGroup() {
        return this;
    }
}
