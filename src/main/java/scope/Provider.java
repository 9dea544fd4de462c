package scope;

/**
 * The provider type of the hand-kept dagger graphs in ru.dalvoza.di (AppProviders,
 * CatalogComponent, CheckoutProviders): Dagger's own dagger.internal.Provider under the name they
 * implement.
 */
public interface Provider<T> extends dagger.internal.Provider<T> {
}
