/*
 * Value pair of a background colour and a status image, both plain ints, compared and hashed by
 * value.
 */
package app.di10;

import org.jetbrains.annotations.NotNull;

public final class CardStatus {
    public final int backgroundColor;
    public final int statusImage;

    public CardStatus(int backgroundColor, int statusImage) {
        this.backgroundColor = backgroundColor;
        this.statusImage = statusImage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardStatus)) {
            return false;
        }
        CardStatus cardStatus = (CardStatus) obj;
        // Equal only when both ints match, and hashCode uses the same two fields, so instances
        // work as map keys.
        return this.backgroundColor == cardStatus.backgroundColor && this.statusImage == cardStatus.statusImage;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself; for example, backgroundColor 2 and statusImage
        // 5 give 2*31+5 = 67.
        return Integer.hashCode(this.statusImage) + (Integer.hashCode(this.backgroundColor) * 31);
    }

    @NotNull
    public final String toString() {
        // Produces text such as CardStatus(backgroundColor=2, statusImage=5).
        StringBuilder sb = new StringBuilder("CardStatus(backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", statusImage=");
        return sb.append(this.statusImage).append(')').toString();
    }
}
