package injection;

/** A Dagger factory: dagger.internal.Factory, under the name these files implement. */
public interface Factory<T> extends dagger.internal.Factory<T> {
}
