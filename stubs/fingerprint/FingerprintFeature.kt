// Stand-in for the device-fingerprint SDK's feature (zone.bi.mobile, not served) that app.di10.FingerprintApiProvider
// resolves: it creates the SDK's API, which hands out the factory of the fingerprint SDK.
package fingerprint

class FingerprintFeature {
    fun create(): FingerprintApi = FingerprintApi(app.fingerprint.FingerprintSdkFactory())
}

class FingerprintApi(val fingerprintSdkFactory: app.fingerprint.FingerprintSdkFactory)
