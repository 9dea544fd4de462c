/*
 * Wraps account JSON and turns its PaymentOptions array into a cached list of PaymentOption
 * entities. Each PaymentOption wraps one array element.
 */
package ibox.pro.sdk.external.entities;

import ibox.pro.sdk.external.PaymentController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Account extends AbstractEntity {

    private List<PaymentOption> paymentOptions = null;
    private HashMap<PaymentController.PaymentMethod, Map<String, String>> acquirersByMethods;
    private ArrayList<LinkedCard> mLinkedCards;

    public Account(JSONObject jsonObject) {
        super(jsonObject);
    }

    public final List<PaymentOption> getPaymentOptions() {
        // A missing or null PaymentOptions key leaves the list null without error. Because null is
        // not cached, the key is checked again on every call. A non-object element makes the whole
        // list null, and an empty array gives an empty list.
        if (this.paymentOptions == null) {
            try {
                if (getJSON().has("PaymentOptions") && !getJSON().isNull("PaymentOptions")) {
                    JSONArray array = getJSON().getJSONArray("PaymentOptions");
                    this.paymentOptions = new ArrayList<Account.PaymentOption>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        this.paymentOptions.add(new PaymentOption(array.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                this.paymentOptions = null;
            }
        }
        return this.paymentOptions;
    }

    public static class PaymentOption extends AbstractEntity {
        private static final long serialVersionUID = -683619597083571834L;

        public PaymentOption(JSONObject jsonObject) {
            super(jsonObject);
        }
    }
}
