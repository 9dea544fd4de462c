// Stand-in for the device-fingerprint SDK's GpsCachingPeriod (zone.bi.mobile, not served): how long a position read
// from the device may be reused before it is read again.
package zone.bi.mobile.fingerprint.api;

public final class GpsCachingPeriod {
    private final long periodMillis;

    public GpsCachingPeriod(long periodMillis) {
        this.periodMillis = periodMillis;
    }

    public long getPeriod() {
        return periodMillis;
    }
}
