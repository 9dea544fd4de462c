package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Context that {@link ValueEncoder}s can add encoded values to.
 */
public interface ValueEncoderContext {

    /** Adds a String value. */
    @NonNull
    ValueEncoderContext add(String value) throws IOException;

    /** Adds a boolean value. */
    @NonNull
    ValueEncoderContext add(boolean value) throws IOException;

}
