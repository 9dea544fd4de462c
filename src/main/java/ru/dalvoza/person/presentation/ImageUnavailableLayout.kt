package ru.dalvoza.person.presentation

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/**
 * Texts resolved with the given context (kind 1 of app.delivery.DependencyProvider); like its
 * sibling DordaNoLayout it adds nothing to StringResolver.
 */
class ImageUnavailableLayout(context: Context) : StringResolver(context)
