// Stand-in for the device-fingerprint SDK's ParameterType (zone.bi.mobile, not served): the
// kinds of device parameter a collector reports, under the short names the app's collectors use.
package zone.bi.mobile.fingerprint.api;

public enum ParameterType {
    C,
    M,
    P0,
    R0,
    W,
    Y0,
    u,
    y0,
    APK_FILE,
    INSTALL_TIME,
    PACKAGE_COUNT,
    TA,
    CTA,
    LS,
    DEPS;

    /** Whether the report carries this parameter's error in place of a value that the device doesn't give. */
    public boolean d() {
        return true;
    }
}
