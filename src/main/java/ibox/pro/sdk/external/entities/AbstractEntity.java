/*
 * Base of every entity here: it holds one JSONObject, serializes it as its JSON text and offers
 * readers that return defaults instead of throwing.
 */
package ibox.pro.sdk.external.entities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractEntity implements Serializable {
    private static final long serialVersionUID = 3780267147362035822L;
    private JSONObject mJSON;

    public AbstractEntity(JSONObject jsonObject) {
        this.mJSON = jsonObject;
    }

    /**
     * Restores the JSON from the string written by writeObject. If the text does not parse, the
     * error is printed and mJSON stays null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.mJSON = new JSONObject(in.readObject().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.mJSON.toString());
    }

    public final JSONObject getJSON() {
        return this.mJSON;
    }

    /**
     * Returns 0 when the key is missing, null or not convertible to a number.
     */
    public final double getDouble2(String name) {
        try {
            return mJSON.has(name) && !mJSON.isNull(name) ? mJSON.getDouble(name) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns an empty string when PAN_HASH_BL is missing or null.
     */
    public final String getPanHash() {
        try {
            return mJSON.has("PAN_HASH_BL") && !mJSON.isNull("PAN_HASH_BL") ? mJSON
                    .getString("PAN_HASH_BL") : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String toString() {
        // Entities built with a null JSON object print as null.
        return mJSON == null ? "null" : mJSON.toString();
    }
}
