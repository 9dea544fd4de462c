package app.device;

/**
 * Supplies one value on request (EmptyValueProvider supplies the empty string).
 */
public interface ValueSupplier {
    Object getValue();
}
