package app.device;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashSet;

/** Small collection helpers of the fingerprint collectors. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new set of the given elements. */
    @NonNull
    public static <T> HashSet<T> setOf(@NonNull T[] elements) {
        return new HashSet<>(Arrays.asList(elements));
    }
}
