package events;

import app.shops3.ProductRenderItem;

/**
 * Builds a ProductRenderItem from a name, an Encoding and a Transformer.
 */
public interface TransportFactory {
    ProductRenderItem createTransport(String name, Encoding encoding, Transformer transformer);
}
