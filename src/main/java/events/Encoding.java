/*
 * Value object naming an encoding. The constructor rejects a null name, and equality, hashing and
 * toString all come from that name alone.
 */
package events;

import androidx.annotation.NonNull;

public final class Encoding {

    public final String name;

    public Encoding(@NonNull String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) o).name);
    }

    public final int hashCode() {
        // Equal names give equal hashes, which keeps hashCode consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    @NonNull
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
