package di

/** Hands out an instance on each get(): javax.inject.Provider, under the name these files import. */
typealias InstanceProvider<T> = javax.inject.Provider<T>
