/*
 * Merges the values of four child collectors into one map reported under ParameterType.C. compute
 * only supplies an empty map. getValue takes the map from the base class, then goes through the
 * children in the order the constructor added them. For each child it writes the child's value
 * under the name of its parameter type, or removes that key when the value is null. A child that
 * throws CollectorException either records its serialized error or loses its key, depending on
 * parameterType.d().
 */
package app.device;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import fingerprint.BaseCollector;
import fingerprint.CollectorException;
import fingerprint.CtaCollector;
import fingerprint.LsCollector;
import fingerprint.TaCollector;
import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;

public final class CompositeCollector extends BaseCollector {
    @NonNull
    public final ArrayList<BaseCollector> collectors = new ArrayList<>();

    public CompositeCollector(
            @NonNull TaCollector taCollector,
            @NonNull CtaCollector ctaCollector,
            @NonNull CatalogDeps catalog,
            @NonNull LsCollector lsCollector
    ) {
        super(ParameterType.C);
        collectors.add(taCollector);
        collectors.add(ctaCollector);
        collectors.add(catalog);
        collectors.add(lsCollector);
    }

    @NonNull
    @Override
    public final Serializable compute() {
        return new SerializableHashMap();
    }

    @Override
    public final Serializable getValue() {
        SerializableHashMap map = (SerializableHashMap) super.getValue();
        // Without a base map there is no result, and no child is queried.
        if (map == null) return null;

        for (BaseCollector collector : collectors) {
            String key = collector.parameterType.name();
            try {
                Serializable serializable = collector.getValue();
                if (serializable != null) {
                    map.put(key, serializable);
                } else {
                    // The key is removed rather than simply left out, so a null result clears any
                    // entry already in the map for that child.
                    map.remove(key);
                }
            } catch (CollectorException e) {
                // With d() true, a failing child still appears in the map with its error as the
                // value; with d() false, its key is absent.
                if (collector.parameterType.d()) {
                    map.put(key, e.toSerializable(collector.parameterType));
                } else {
                    map.remove(key);
                }
            }
        }

        return map;
    }
}
