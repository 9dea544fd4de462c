/*
 * Base for API responses. The constructor keeps only the Result object of the response, and the
 * getters read its Error code, its message and its Validation array. A response without a Result
 * object fails construction with JSONException.
 */
package ibox.pro.sdk.external.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIResult extends AbstractEntity {

    private static final long serialVersionUID = -771842661237716091L;
    public transient ArrayList<ValidationItem> validations = null;

    public APIResult(JSONObject jsonObject) throws JSONException {
        super(jsonObject.getJSONObject("Result"));
    }

    /**
     * -1 means there is no readable Error.Code, so isSuccess is false in that case.
     */
    public final int getErrorCode() {
        try {
            JSONObject error = getJSON().getJSONObject("Error");
            return error.getInt("Code");
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Code 0 or a null Message gives an empty string. With no Error object the lookup throws and
     * the text is Connection error. With a positive code but no Message, the code is appended, so
     * Code 7 gives Connection error (7).
     */
    public final String getErrorMessage() {
        try {
            return getErrorCode() == 0 || (getJSON().getJSONObject("Error").isNull("Message"))
                    ? ""
                    : getJSON().getJSONObject("Error").getString("Message");
        } catch (Exception e) {
            return "Connection error" + ((getErrorCode() > 0) ? " (" + getErrorCode() + ")" : "");
        }
    }

    public final ArrayList<ValidationItem> getValidations() {
        // validations is transient, so after deserialization it is rebuilt from the JSON on first
        // call. A missing Validation array leaves it null, and the parse is retried on each call.
        if (validations == null) {
            try {
                JSONArray arr = getJSON().getJSONArray("Validation");
                validations = new ArrayList<ValidationItem>(arr.length());

                for (int i = 0; i < arr.length(); i++) {
                    ValidationItem item = new ValidationItem();
                    item.json = arr.getJSONObject(i);
                    validations.add(item);
                }
            } catch (Exception e) {
                validations = null;
            }
        }

        return validations;
    }

    public final boolean isSuccess() {
        return getErrorCode() == 0;
    }

    public static final class ValidationItem {
        @SuppressWarnings("unused")
        public JSONObject json;
    }
}
