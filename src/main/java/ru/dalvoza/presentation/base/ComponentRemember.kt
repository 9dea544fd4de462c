package ru.dalvoza.presentation.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import componentcontext.ComponentContext

@Composable
inline fun <reified R> rememberComponent(factory: (context: ComponentContext) -> R): R {
    val context = LocalComponentContext.current
    // Without keys, factory runs once; later factory or context changes are ignored.
    return remember {
        factory(context)
    }
}
