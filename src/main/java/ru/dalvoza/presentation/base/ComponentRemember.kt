/*
 * Builds a component from the current ComponentContext once and reuses it on recomposition.
 */
package ru.dalvoza.presentation.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.arkivanov.decompose.ComponentContext

@Composable
inline fun <reified R> rememberComponent(crossinline factory: (context: ComponentContext) -> R): R {
    val context = LocalComponentContext.localComponentContext.current
    // No keys, so a new context is ignored.
    return remember {
        factory(context)
    }
}
