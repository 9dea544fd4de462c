package inject

/** Hands out an instance on each get(): javax.inject.Provider, under the name these files import. */
typealias Provider<T> = javax.inject.Provider<T>
