package di

/** A provider that builds its instance in get(): Dagger's Factory, under the name these files import. */
typealias Factory<T> = dagger.internal.Factory<T>
