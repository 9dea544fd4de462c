// Stand-in for the device-fingerprint SDK's worker service (zone.bi.mobile, not served): only its class is named,
// as the component that app/device/TaskRunnable binds.
package zone.bi.mobile.fingerprint.impl.cs;

public final class FpWorkerService {
}
