package ibox.pro.sdk.external;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

/** Stand-in for the card-reader SDK's device values (the SDK is not served): the device id and type it reports. */
public final class StringResolver {

    /** The language the SDK talks to its server in. */
    public static String language = Locale.getDefault().getLanguage();

    public static String resolveValue(Context context, String key) {
        if ("device_id".equals(key)) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if ("DeviceType".equals(key)) {
            return "Android";
        }
        return null;
    }
}
