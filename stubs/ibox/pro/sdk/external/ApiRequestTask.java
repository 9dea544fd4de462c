package ibox.pro.sdk.external;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Stand-in for the card-reader SDK's request task (the SDK is not served): posts the methods of
 * [list] to [url] as APIClient's form package and gives the server's answer.
 */
public final class ApiRequestTask implements Callable<String> {

    private final Context context;
    private final String url;
    private final ArrayList list;
    private final SessionData sessionData;

    public ApiRequestTask(Context context, String url, ArrayList list, SessionData sessionData) {
        this.context = context;
        this.url = url;
        this.list = list;
        this.sessionData = sessionData;
    }

    @Override
    public String call() {
        return APIClient.sendUrlEncodedPackage(context, url, list, sessionData, 30000);
    }
}
