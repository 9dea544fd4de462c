package ru.dalvoza.presentation.base

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.arkivanov.decompose.ComponentContext

object LocalComponentContext {
    /** Holds the [ComponentContext] of the hosting fragment; has no default value. */
    val localComponentContext: ProvidableCompositionLocal<ComponentContext> = staticCompositionLocalOf {
        // Reading this with no provider above throws, because null cannot be cast to the non-null
        // ComponentContext.
        null as ComponentContext
    }
}
