/*
 * Wraps a payment action response and exposes its Transaction object as a cached TransactionItem.
 * fromHistory builds the same response shape from a history result, so a history lookup yields an
 * object of this type.
 */
package ibox.pro.sdk.external.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class APIPaymentActionResult extends APIResult {

    private TransactionItem mTransaction = null;

    public APIPaymentActionResult(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        mTransaction = null;
    }

    @SuppressWarnings("unused")
    public APIPaymentActionResult(JSONObject jsonObject, int mContext) throws JSONException {
        super(jsonObject);
    }

    /**
     * Builds a Result object holding Error with Code and Message, plus Transaction, which the
     * two-argument constructor unwraps. A successful history with exactly one transaction copies
     * that transaction's own Result code and message, so a transaction with Code 5 gives isSuccess
     * false. With zero or several transactions the Code is 0 and the Message empty, and putting
     * null leaves no Transaction key. A failed history passes its error through. Null input, or a
     * transaction without a Result object, yields null.
     */
    public static APIPaymentActionResult fromHistory(APIGetHistoryResult history) {
        if (history != null) {
            try {
                JSONObject apiPaymentActionResultResult = new JSONObject();
                JSONObject root = new JSONObject();
                JSONObject err = new JSONObject();
                TransactionItem ti = null;
                if (history.isSuccess()) {
                    if (history.getTransactions() != null && history.getTransactions().size() == 1)
                        ti = history.getTransactions().get(0);

                    if (ti != null) {
                        JSONObject res = ti.getJSON().getJSONObject("Result");
                        err.put("Code", res.getInt("Code"));
                        err.put("Message", res.getString("Message"));
                        root.put("Transaction", ti.getJSON());
                    } else {
                        root.put("Transaction", null);
                        err.put("Code", 0);
                        err.put("Message", "");
                    }
                } else {
                    err.put("Code", history.getErrorCode());
                    err.put("Message", history.getErrorMessage());
                }
                root.put("Error", err);
                apiPaymentActionResultResult.put("Result", root);
                return new APIPaymentActionResult(apiPaymentActionResultResult, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Only a successful parse is cached. When Transaction is absent, each call retries and returns
     * null.
     */
    public final TransactionItem getTransaction() {
        try {
            if (mTransaction == null) {
                mTransaction = new TransactionItem(getJSON().getJSONObject("Transaction"));
            }

            return mTransaction;
        } catch (Exception e) {
            return null;
        }
    }

}
