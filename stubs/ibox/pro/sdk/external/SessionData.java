package ibox.pro.sdk.external;

/**
 * Stand-in for the card-reader SDK's session (the SDK is not served): the signed-in account and the
 * processing server found for it.
 */
public class SessionData {

    private final String email;
    private final String password;
    private final String instance;
    private String processing;
    private boolean pinned;

    public SessionData(String email, String password, String instance) {
        this.email = email;
        this.password = password;
        this.instance = instance;
    }

    public boolean isCredentialsSet() {
        return email != null && password != null;
    }

    public String getEmail() { return email; }

    public String getPassword() { return password; }

    public String getInstance() { return instance; }

    public String getProcessing() { return processing; }

    /** The processing server's address and whether its certificate is pinned. */
    public void setProcessing(String processing, boolean pinned) {
        this.processing = processing;
        this.pinned = pinned;
    }
}
