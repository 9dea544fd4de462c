package fingerprint;

/** The value could not be collected: a permission, a service or the value itself is missing. */
public class CollectionException extends CollectorException {

    public CollectionException(String message) {
        super(message);
    }
}
