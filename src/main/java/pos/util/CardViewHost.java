package pos.util;

/** A card view that takes the padding of its background's shadow. */
public interface CardViewHost {
}
