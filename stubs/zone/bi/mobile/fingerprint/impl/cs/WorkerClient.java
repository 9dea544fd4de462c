// Stand-in for the device-fingerprint SDK's worker client (zone.bi.mobile, not served): the client type and its
// result listener, which app/device/BindCallback implements (the app names no member of it).
package zone.bi.mobile.fingerprint.impl.cs;

public interface WorkerClient {

    interface ResultListener {
    }
}
