package ibox.pro.sdk.external;

/**
 * Stand-in for the card-reader SDK's dispatch servers (the SDK is not served): the addresses the
 * SDK asks for its processing server, under the "ibox.pro.sdk.dispatch" setting (this machine
 * unless set).
 */
public final class ApiEndpoints {

    public static final String[] baseUrls = new String[3];

    static {
        String base = System.getProperty("ibox.pro.sdk.dispatch", "http://127.0.0.1/api/");
        for (int i = 0; i < baseUrls.length; i++) baseUrls[i] = base;
    }
}
