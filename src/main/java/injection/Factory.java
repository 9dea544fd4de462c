package injection;

/** A Dagger factory: dagger.internal.Factory, under the name these files implement (a provider.Provider too, as callers store it). */
public interface Factory<T> extends dagger.internal.Factory<T>, provider.Provider<T> {
}
