package fingerprint;

/** The value could not be read from the system file or service that holds it. */
public class FileReadException extends CollectorException {

    public FileReadException(String message) {
        super(message);
    }
}
