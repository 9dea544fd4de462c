/*
 * Holds a login, a secret key and an access code. The access code is set only from a data table's
 * "AccessCode" entry. equals compares all three fields with null-aware checks, while hashCode uses
 * only login and access code.
 */
package ibox.pro.sdk.external.hardware.reader.external_app.pelnelin;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Hashtable;

public class Settings implements Serializable {

    private String login;
    private String secretKey;
    private String accessCode;

    public final String getAccessCode() {
        return accessCode;
    }

    public final String getLogin() {
        return login;
    }

    public final void setLogin(String login) {
        this.login = login;
    }

    public final void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public final void loadAccessCode(Hashtable<String, Object> data) {
        // When data is null or has no "AccessCode" key, the previous access code is left
        // unchanged.
        if (data != null && data.containsKey("AccessCode")) {
            // String.valueOf turns any stored object into its text form.
            this.accessCode = String.valueOf(data.get("AccessCode"));
        }
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        boolean equal = false;
        if (null == object) {
            equal = false;
        } else if (object == this) {
            equal = true;
        } else if (object instanceof Settings) {
            Settings settings = (Settings) object;
            equal = (null == settings.login ? null == login : settings.login.equals(login))
                    && (null == settings.accessCode ? null == accessCode : settings.accessCode.equals(accessCode))
                    && (null == settings.secretKey ? null == secretKey : settings.secretKey.equals(secretKey));
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Hashing login plus accessCode keeps equal objects hashing alike, since both fields also
        // take part in equals. A null field joins as the text "null", so login "a" with no access
        // code hashes "anull".
        return String.valueOf(login + accessCode).hashCode();
    }

}
