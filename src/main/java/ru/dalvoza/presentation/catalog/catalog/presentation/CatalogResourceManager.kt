package ru.dalvoza.presentation.catalog.catalog.presentation

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/**
 * The catalog screen's string source; adds nothing to StringResolver beyond the context it takes.
 */
class CatalogResourceManager(context: Context) : StringResolver(context)
