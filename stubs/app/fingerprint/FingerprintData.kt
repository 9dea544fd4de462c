// Stand-in for the device-fingerprint SDK's (zone.bi.mobile, not served) base of the data that a
// fingerprint request carries; the SDK's files name it as a base class only.
package app.fingerprint

abstract class FingerprintData<T>
