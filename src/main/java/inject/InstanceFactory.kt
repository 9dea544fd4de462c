package inject

/** A provider of one ready instance (create(instance)): Dagger's InstanceFactory, under the name these files import. */
typealias InstanceFactory<T> = dagger.internal.InstanceFactory<T>
