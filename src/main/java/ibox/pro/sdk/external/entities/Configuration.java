/*
 * Wraps a JSON object with nothing beyond the accessors inherited from AbstractEntity.
 */
package ibox.pro.sdk.external.entities;

import org.json.JSONObject;

public class Configuration extends AbstractEntity {
 
    public Configuration(JSONObject jsonObject) {
        super(jsonObject);
    }
     
}
