// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (Firebase Remote Config, not served
// here): one string value read as string, long or boolean the way the SDK converts it.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    public FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    /** Where the value comes from: always 0 (the SDK's VALUE_SOURCE_STATIC), as nothing is fetched here. */
    public int getSource() {
        return 0;
    }

    public String asString() {
        return value;
    }

    /** 0 when the value is empty or not a number. */
    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** true for "1", "true", "t", "yes", "y", "on" (any case); false otherwise. */
    public boolean asBoolean() {
        String v = value.trim().toLowerCase();
        return v.equals("1") || v.equals("true") || v.equals("t") || v.equals("yes") || v.equals("y") || v.equals("on");
    }
}
