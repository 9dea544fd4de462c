/*
 * Wraps an Android Context in a concrete subclass of the imported StringResolver base class.
 */
package ru.dalvoza.presentation

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver as AbsContextBoundComponent

class ContextBoundComponent(
    context: Context,
) : AbsContextBoundComponent(context)
