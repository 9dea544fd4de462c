package provider;

/** Hands out an instance on each get(): javax.inject.Provider, under the name these files take. */
public interface Provider<T> extends javax.inject.Provider<T> {
}
