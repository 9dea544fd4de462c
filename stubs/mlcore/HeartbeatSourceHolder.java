// Stand-in for an ML Kit common component (com.google.mlkit, not served) that
// app/components/ProviderComponentFactory makes: it keeps the provider of the HeartbeatSource.
package mlcore;

import com.google.firebase.inject.Provider;

public final class HeartbeatSourceHolder {
    public final Provider<HeartbeatSource> source;

    public HeartbeatSourceHolder(Provider<HeartbeatSource> source) {
        this.source = source;
    }
}
