package di

/** Hands out an instance on each get(): javax.inject.Provider, under the name these files import. */
typealias DependencyProvider<T> = javax.inject.Provider<T>
