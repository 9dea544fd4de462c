package ibox.pro.sdk.external.hardware.reader.ttk;

/** Stand-in for the card-reader SDK's result of a terminal operation (the SDK is not served). */
public class Result {
    public boolean success;
    public String message;
    public int errorCode;
    public String authCode;
}
