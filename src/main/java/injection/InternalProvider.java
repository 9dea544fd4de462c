package injection;

/** A Dagger provider (dagger.internal.Provider), under the name these files take. */
public interface InternalProvider<T> extends provider.Provider<T> {
}
