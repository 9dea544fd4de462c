package ru.dalvoza.presentation.twocan.impl

import android.content.Context
import com.google.gson.Gson
import di.DependencyModule
import inject.Provider

/**
 * Exposes the module providers as plain Provider types for the factory.
 */
class TwoCanDependencies(
    context: DependencyModule.ContextProvider,
    gson: DependencyModule.GsonProvider
) {
    val contextProvider: Provider<Context> = context
    val gsonProvider: Provider<Gson> = gson
}
