// Stand-in for the BMS device-fingerprint SDK's settings under their renamed name (the SDK is not served):
// app.di10.BmsSdkHolder hands it to the SDK's builder, which reads nothing from it.
package androidx.compose.runtime;

public final class D0_2 {
}
