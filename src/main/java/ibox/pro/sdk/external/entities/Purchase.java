/*
 * Reads one purchase JSON object as a map from numeric tag to string value, plus a list of tax
 * code strings. getTags copies numeric keys as they are and maps the named keys Title, Price,
 * Quantity, TitleAmount and TaxCode onto tag numbers. getTaxCodes either turns tag 1199 back into
 * a code or reads the TaxCode array. The two methods call each other, and each caches its result
 * once built.
 */
package ibox.pro.sdk.external.entities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase extends AbstractEntity {
    private static final long serialVersionUID = 3770918817467324675L;

    private HashMap<Integer, String> mTags;
    private ArrayList<String> mTaxCodes;

    public Purchase(JSONObject jsonObject) {
        super(jsonObject);
    }

    public final HashMap<Integer, String> getTags() {
        if (mTags == null) {
            try {
                // mTags is assigned before the loop, so getTaxCodes, called from the TaxCode
                // branch, gets this partial map back instead of starting a new build.
                mTags = new HashMap<Integer, String>();
                Iterator<String> it = getJSON().keys();
                while (it.hasNext()) {
                    String tagStr = it.next();
                    // Null values are skipped. A key that is neither a number nor a known name
                    // keeps tag 0 and is dropped, and so is a zero or negative numeric key.
                    if (!getJSON().isNull(tagStr)) {
                        int tag = 0;
                        try {
                            tag = Integer.parseInt(tagStr);
                        } catch (NumberFormatException e) {
                            // A named key fills its tag only if that tag is still unset, while a
                            // numeric key always overwrites. The numeric key therefore wins in
                            // either order: Title = A and 1030 = B give 1030 = B.
                            if (tagStr.equalsIgnoreCase("Title") && !mTags.containsKey(1030))
                                tag = 1030;
                            else if (tagStr.equalsIgnoreCase("Price") && !mTags.containsKey(1079))
                                tag = 1079;
                            else if (tagStr.equalsIgnoreCase("Quantity") && !mTags.containsKey(1023))
                                tag = 1023;
                            else if (tagStr.equalsIgnoreCase("TitleAmount") && !mTags.containsKey(1043))
                                tag = 1043;
                            else if (tagStr.equalsIgnoreCase("TaxCode") && !mTags.containsKey(1199)) {
                                // Tag 1199 is not yet in the map here, so getTaxCodes reads the
                                // TaxCode array and caches it. For example, TaxCode [VAT1000,
                                // VAT0000] sets 1199 = 2. A missing or non-array TaxCode adds
                                // nothing.
                                List<String> codesList = getTaxCodes();
                                if (codesList != null && codesList.size() > 0) {
                                    tag = 0;
                                    // only the first tax code is mapped
                                    for (String code : codesList) {
                                        if (code.equals("VAT1800") || code.equals("VAT2000")) tag = 1;
                                        else if (code.equals("VAT1000")) tag = 2;
                                        else if (code.equals("VAT2000_12000")) tag = 3;
                                        else if (code.equals("VAT1000_11000")) tag = 4;
                                        else if (code.equals("VAT0000")) tag = 5;
                                        else if (code.equals("VATNA")) tag = 6;
                                        break;
                                    }
                                    // An unrecognised first code leaves tag 0, so 1199 is not set.
                                    if (tag > 0)
                                        mTags.put(1199, String.valueOf(tag));
                                }
                                // The TaxCode entry itself is never copied as a tag value.
                                continue;
                            }
                        }
                        if (tag > 0)
                            mTags.put(tag, getJSON().getString(tagStr));
                    }
                }
            } catch (JSONException e) {
                mTags = null;
            }
        }
        return mTags;
    }

    public final ArrayList getTaxCodes() {
        if (mTaxCodes == null) {
            // The reverse mapping applies only when the JSON has a literal 1199 key, so 1199 = 2
            // gives [VAT1000]. When 1199 was derived from TaxCode, the whole array is read
            // instead.
            if (getTags() != null && getTags().containsKey(1199) && getJSON().has(String.valueOf(1199))) {
                mTaxCodes = new ArrayList<String>(1);
                // A tag value outside 1 to 6 leaves an empty list.
                switch (Integer.parseInt((String) getTags().get(1199))) {
                    case 1: {
                        // Code 1 picks between two strings by the current year on the device
                        // clock.
                        if (Calendar.getInstance().get(Calendar.YEAR) >= 2019)
                            mTaxCodes.add("VAT2000");
                        else
                            mTaxCodes.add("VAT1800");
                        break;
                    }
                    case 2: {
                        mTaxCodes.add("VAT1000");
                        break;
                    }
                    case 3: {
                        mTaxCodes.add("VAT2000_12000");
                        break;
                    }
                    case 4: {
                        mTaxCodes.add("VAT1000_11000");
                        break;
                    }
                    case 5: {
                        mTaxCodes.add("VAT0000");
                        break;
                    }
                    case 6: {
                        mTaxCodes.add("VATNA");
                        break;
                    }
                }
            } else {
                try {
                    JSONArray purchaseArray = getJSON().getJSONArray("TaxCode");
                    mTaxCodes = new ArrayList<String>(purchaseArray.length());
                    for (int i = 0; i < purchaseArray.length(); i++) {
                        mTaxCodes.add(purchaseArray.getString(i));
                    }
                } catch (JSONException e) {
                    mTaxCodes = null;
                }
            }
        }
        return mTaxCodes;
    }

    public final Double getTitleAmount() {
        try {
            // Tag 1043 comes from a numeric 1043 key or from TitleAmount. The direct TitleAmount
            // read runs only when the tags are null or lack 1043. A value that does not parse as a
            // double returns null.
            if (getTags() != null && getTags().containsKey(1043))
                return Double.parseDouble((String) getTags().get(1043));
            else if (getJSON().has("TitleAmount") && !getJSON().isNull("TitleAmount"))
                return getJSON().getDouble("TitleAmount");
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
