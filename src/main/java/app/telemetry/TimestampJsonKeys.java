/*
 * Holds the send-timestamp JSON key, passed once through StringTransformer.transform when the
 * class is initialised.
 */
package app.telemetry;

import text.StringTransformer;

public final class TimestampJsonKeys {
    public static final String SEND_TIMESTAMP_KEY = StringTransformer.transform("\"dt.send_timestamp\":");
}
