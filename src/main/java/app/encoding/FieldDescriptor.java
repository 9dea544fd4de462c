/*
 * Pairs a field name with a map from annotation class to annotation instance; equality and hashing
 * use both.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/** Describes a field by its name and annotation properties. */
public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        // Uses the shared empty map, so a descriptor made here has no properties.
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    public <T extends Annotation> T getProperty(@NonNull Class<T> annotationClass) {
        // Unchecked cast of the map lookup; returns null when the class has no entry.
        return (T) properties.get(annotationClass);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;
        return this.name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        // With a name hashing to 2 and an empty map, whose hash is 0, the result is 31 * 2 + 0 =
        // 62.
        return 31 * name.hashCode() + properties.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Lists only the property values, not their annotation classes.
        return "FieldDescriptor{"
                + "name="
                + name
                + ", properties="
                + properties.values()
                + "}";
    }

}
