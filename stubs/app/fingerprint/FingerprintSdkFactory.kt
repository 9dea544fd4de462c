// Stand-in for the device-fingerprint SDK's (zone.bi.mobile, not served) factory of its API; the
// SDK's files only hand it on.
package app.fingerprint

class FingerprintSdkFactory
