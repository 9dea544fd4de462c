package config

import javax.inject.Provider

/** The app's settings store as the shops store is handed it (ShopsStoreFactoryDependencies); the store reads none of it yet. */
class ConfigStore

/** The app's settings repository as the shops store is handed it; the store reads none of it yet. */
class ConfigRepository

/** The one settings repository of the shops graph (ShopsStoreFactoryDependencies takes it as is). */
object ConfigRepositoryFactory : Provider<ConfigRepository> {
    private val repository = ConfigRepository()

    override fun get(): ConfigRepository = repository
}
