// Stand-in for the device-fingerprint SDK's client of its worker service (zone.bi.mobile, not served): the state
// that app/device/TaskRunnable reads and sets before it binds the service; the SDK's request to its service is not
// here, so sendRequest sends nothing.
package zone.bi.mobile.fingerprint.impl.cs;

import android.content.Context;
import android.content.ServiceConnection;

public class ServiceWorkerClient implements WorkerClient {
    public WorkerClient.ResultListener listener;
    public boolean bound;
    public Context context;
    public ServiceConnection connection;

    public void sendRequest() {
    }
}
