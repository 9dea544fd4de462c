/*
 * Reads the Account object of an API result into a new, uncached Account on each getAccount call.
 * It gives null when Account is missing or is not an object.
 */
package ibox.pro.sdk.external.entities;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class APIAuthResult extends APIResult {
    private ArrayList<Object> mProducts;
    private Format format;

    public APIAuthResult(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    public final Account getAccount() {
        try {
            return new Account(getJSON().getJSONObject("Account"));
        } catch (Exception e) {
            return null;
        }
    }
}
