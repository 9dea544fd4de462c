// Stand-in for the device-fingerprint SDK's SerializableHashMap (zone.bi.mobile, not served): a composite
// parameter's value, the values of its parts by parameter name.
package zone.bi.mobile.fingerprint.api.serialize.model;

import java.io.Serializable;
import java.util.HashMap;

public class SerializableHashMap extends HashMap<String, Serializable> {
}
