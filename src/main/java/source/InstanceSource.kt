package source

/** Hands out an instance on each get(): javax.inject.Provider, under the name these files import. */
typealias InstanceSource<T> = javax.inject.Provider<T>
