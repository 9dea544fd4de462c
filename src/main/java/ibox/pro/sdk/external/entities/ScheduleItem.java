/*
 * Wraps a JSON object, adding only a fixed serialization ID to what AbstractEntity provides.
 */
package ibox.pro.sdk.external.entities;

import org.json.JSONObject;

public class ScheduleItem extends AbstractEntity {

    private static final long serialVersionUID = 8124687493877980744L;

    public ScheduleItem(JSONObject jsonObject) {
        super(jsonObject);
    }

}
