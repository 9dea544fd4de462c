package events;

/**
 * Builds an EventSender from a name, an Encoding and a Transformer.
 */
public interface TransportFactory {
    EventSender createTransport(String name, Encoding encoding, Transformer transformer);
}
