/*
 * Holds the POS id, the email and password credentials, and the host and port that TtkClient
 * connects to. equals compares every field, treating two nulls as equal. hashCode hashes the
 * fields' joined text, so objects that are equal always hash alike.
 */
package ibox.pro.sdk.external.hardware.reader.ttk;

import java.io.Serializable;

public class Settings implements Serializable {

    private String posID;
    private String email;
    private String password;
    /**
     * These defaults stay in use until setHost or setPort changes them. TtkClient.start and
     * sendRequest read them for every connection.
     */
    private String host = "127.0.0.1";
    private int port = 43888;

    public final String getEmail() {
        return email;
    }

    public final String getHost() {
        return host;
    }

    public final String getPassword() {
        return password;
    }

    public final int getPort() {
        return port;
    }

    public final String getPosID() {
        return posID;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof Settings) {
            Settings settings = (Settings) obj;
            // Port is compared as a number and the string fields with null checks, so two fresh
            // instances are equal.
            return ((this.posID == null ? settings.posID == null : this.posID.equals(settings.posID))
                    && (this.email == null ? settings.email == null : this.email.equals(settings.email))
                    && (this.password == null ? settings.password == null : this.password.equals(settings.password))
                    && this.port == settings.port
                    && (this.host == null ? settings.host == null : this.host.equals(settings.host)));
        } else {
            return false;
        }
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    @Override
    public final int hashCode() {
        // The concatenation turns null fields into "null" and the port into its digits. For
        // example, only posID "7" set gives "7nullnull43888127.0.0.1".
        return String.valueOf(posID + email + password + port + host).hashCode();
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final void setPosID(String posID) {
        this.posID = posID;
    }
}
