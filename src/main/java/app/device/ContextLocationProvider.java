/*
 * Keeps each value as Base64 text of its Java serialization in a private SharedPreferences file,
 * one string per key. read reverses that encoding, and write with null removes the key.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** A store that keeps collected values in the app's preferences file of the given name, so they outlive the process. */
public final class ContextLocationProvider implements LocationProvider {
    private final SharedPreferences preferences;

    public ContextLocationProvider(@NonNull Context context, @NonNull String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public Serializable read(@NonNull String key) {
        String text = preferences.getString(key, null);
        if (text == null) return null;
        // Both sides use NO_WRAP, so the stored text is one line and decodes the same way it was
        // encoded. Malformed Base64 throws IllegalArgumentException, which is caught below.
        try (ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return (Serializable) input.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            // Bad Base64, a corrupt stream or a class that cannot be found all read as absent, so
            // the caller sees null rather than an exception.
            return null;
        }
    }

    @Override
    public void write(@NonNull String key, @Nullable Serializable value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream output = new ObjectOutputStream(bytes)) {
            output.writeObject(value);
        } catch (IOException e) {
            // If any part of value cannot be serialized, the caller gets an
            // IllegalArgumentException and the preferences are left unchanged.
            throw new IllegalArgumentException(e);
        }
        // apply() commits in the background, but the in-memory preferences update at once, so a
        // read right after this sees the new text.
        preferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    }
}
