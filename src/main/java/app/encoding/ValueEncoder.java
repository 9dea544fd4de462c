package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Encodes a value into the given context.
 */
public interface ValueEncoder<TValue, TContext> {

    /**
     * Neither argument may be null; failures from the context surface as IOException.
     */
    void encode(@NonNull TValue value, @NonNull TContext ctx) throws IOException;

}
