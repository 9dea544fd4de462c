package ru.dalvoza.data.di.common

/**
 * Supplies the application's [OkHttpBuilderConfigurator] to the data layer.
 */
interface OkHttpConfiguratorProvider {
    fun provideOkHttpConfigurator(): OkHttpBuilderConfigurator
}
