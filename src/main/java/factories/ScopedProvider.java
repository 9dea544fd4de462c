package factories;

import javax.inject.Provider;

/**
 * A provider of one scoped instance (Dagger's double-checked scope under the name the screens' provider
 * holders import): the first get() asks the wrapped provider, every later get() hands out that instance.
 */
public final class ScopedProvider<T> implements Provider<T> {
    private static final Object UNSET = new Object();
    private final Provider<T> provider;
    private volatile Object instance = UNSET;

    public ScopedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                }
            }
        }
        return (T) result;
    }
}
