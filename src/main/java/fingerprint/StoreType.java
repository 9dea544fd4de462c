package fingerprint;

/** Where ProviderFactory keeps collected values: in memory for this run, or in the app's preferences. */
public enum StoreType {
    MEMORY,
    PREFERENCES,
}
