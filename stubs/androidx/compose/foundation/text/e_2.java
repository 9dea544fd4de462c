// Stand-in for the BMS device-fingerprint SDK's dependencies under their renamed name (the SDK is not served):
// app.di10.BmsSdkHolder hands them to the SDK's builder, which reads nothing from them.
package androidx.compose.foundation.text;

public final class e_2 {
}
