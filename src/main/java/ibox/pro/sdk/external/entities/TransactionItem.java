/*
 * Wraps one transaction JSON object and reads its ID, RRN, input type, card and reverse input
 * types, tolerating missing or malformed data. TranPos is parsed once in the constructor. The card
 * and the reverse input type list are parsed lazily and cached only after a successful parse.
 */
package ibox.pro.sdk.external.entities;

import android.util.SparseArray;

import ibox.pro.sdk.external.PaymentController.PaymentInputType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings({"unused", "SimpleDateFormat", "SpellCheckingInspection", "DeprecatedIsStillUsed", "deprecation"})
public final class TransactionItem extends AbstractEntity {

    private static final long serialVersionUID = 3124536366607300259L;
    // Static formatter shared by all callers, with English locale and a second-precision pattern
    // that has a literal T and no zone.
    public static final SimpleDateFormat historyDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    private TranPos tranPos;
    private Card card;
    private FiscalInfo fiscalInfo;
    private List<Purchase> purchases;
    private Format format;
    private List<Object> products;
    private SparseArray<String> invoiceTags;
    private List<PaymentInputType> mReverseInputTypes;

    public TransactionItem(JSONObject jsonObject) {
        super(jsonObject);

        // A missing or non-object TranPos leaves tranPos null.
        if (tranPos == null) {
            try {
                tranPos = new TranPos(getJSON().getJSONObject("TranPos"));
            } catch (Exception e) {
                tranPos = null;
            }
        }
    }

    public final List<PaymentInputType> getReverseInputTypes() {
        if (mReverseInputTypes == null) {
            try {
                JSONArray jsonArray = getJSON().getJSONArray("ReverseCPInputTypes");
                int size = jsonArray.length();
                mReverseInputTypes = new ArrayList<PaymentInputType>(size);
                for (int i = 0; i < size; i++) {
                    // Values that fromValue does not recognise are dropped, so the list can be
                    // shorter than the array. A missing array gives null, and the parse is retried
                    // on each call.
                    PaymentInputType inputType = PaymentInputType.fromValue(jsonArray.getInt(i));
                    if (inputType != null)
                        mReverseInputTypes.add(inputType);
                }
            } catch (Exception e) {
                mReverseInputTypes = null;
            }
        }
        return mReverseInputTypes;
    }

    public final Card getCard() {
        // A failure returns null without caching, so a later call tries again.
        if (card == null) {
            try {
                card = new Card(getJSON().getJSONObject("Card"));
            } catch (Exception e) {
                return null;
            }
        }
        return card;
    }

    public final String getId() {
        try {
            // A missing or null ID gives an empty string rather than null; getRrn follows the same
            // rule for RRN.
            return getJSON().has("ID") && !getJSON().isNull("ID") ? getJSON().getString("ID") : "";
        } catch (Exception e) {
            return "";
        }
    }

    public final PaymentInputType getInputType() {
        try {
            // Returns null when InputType is missing, null, not an integer or unknown to
            // fromValue.
            return getJSON().has("InputType") && !getJSON().isNull("InputType") ? PaymentInputType.fromValue(getJSON().getInt("InputType")) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public final String getRrn() {
        try {
            return getJSON().has("RRN") && !getJSON().isNull("RRN") ? getJSON().getString("RRN") : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static class Card extends AbstractEntity {
        private static final long serialVersionUID = 3437243076879208631L;

        public Card(JSONObject jsonObject) {
            super(jsonObject);
        }
    }

    public static class FiscalInfo extends AbstractEntity {
        private static final SimpleDateFormat historyDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        protected FiscalInfo() {
            super(null);
        }
    }

}
