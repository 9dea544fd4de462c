package ru.dalvoza.region.select

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/**
 * The region selection's string source; adds nothing to StringResolver beyond the context it takes.
 */
class RegionSelectView(context: Context) : StringResolver(context)
