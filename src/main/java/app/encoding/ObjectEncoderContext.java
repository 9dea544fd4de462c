package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Adds named fields; each add returns a context, so calls can be chained.
 */
public interface ObjectEncoderContext {

    /**
     * Adds a field with the given value.
     *
     * @param fieldDescriptor a {@code FieldDescriptor} that describes the field that should be
     *     added.
     */
    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, Object value)
            throws IOException;

    /**
     * Primitive overloads let numbers and booleans be added without boxing them for the Object
     * variant.
     */
    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, double value)
            throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, int value)
            throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, long value)
            throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, boolean value)
            throws IOException;

}
