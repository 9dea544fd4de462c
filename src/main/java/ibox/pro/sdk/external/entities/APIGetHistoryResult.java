/*
 * Reads the InProcess and Transactions arrays of a history response into lists of TransactionItem,
 * each built on first call and cached once built.
 */
package ibox.pro.sdk.external.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIGetHistoryResult extends APIResult {
    private static final long serialVersionUID = -1427421327349167049L;

    private ArrayList<TransactionItem> mInProcess;
    private ArrayList<TransactionItem> mTransactions;

    public APIGetHistoryResult(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * A missing or malformed InProcess array, or any element that is not an object, makes the
     * whole list null. Because null is not cached, the parse is retried on every call.
     */
    public final ArrayList<TransactionItem> getInProcess() {
        if (mInProcess == null) {
            try {
                JSONArray array = getJSON().getJSONArray("InProcess");
                int length = array.length();
                mInProcess = new ArrayList<TransactionItem>(length);
                for (int i = 0; i < length; i++) {
                    mInProcess.add(new TransactionItem(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                mInProcess = null;
            }
        }
        return mInProcess;
    }

    public final ArrayList<TransactionItem> getTransactions() {
        // Unlike getInProcess, a missing or null Transactions key is checked up front and returns
        // null without attempting a parse. An empty array yields an empty list.
        if ((mTransactions == null)
                && (getJSON().has("Transactions") && !getJSON().isNull("Transactions"))) {
            try {
                JSONArray array = getJSON().getJSONArray("Transactions");
                int length = array.length();
                mTransactions = new ArrayList<TransactionItem>(length);
                for (int i = 0; i < length; i++) {
                    mTransactions.add(new TransactionItem(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                mTransactions = null;
            }
        }
        return mTransactions;
    }

}
