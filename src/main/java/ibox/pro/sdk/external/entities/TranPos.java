/*
 * Wraps a transaction's TranPos JSON object with only inherited accessors.
 */
package ibox.pro.sdk.external.entities;

import org.json.JSONObject;

public class TranPos extends AbstractEntity {
    public TranPos(JSONObject jsonObject) {
        super(jsonObject);
    }
}
