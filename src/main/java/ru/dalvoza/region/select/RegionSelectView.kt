package ru.dalvoza.region.select

import android.content.Context

/**
 * The region selection's string source (RegionSelectRepository, the presenter's resource
 * manager); adds nothing to it beyond the context it takes.
 */
class RegionSelectView(context: Context) : RegionSelectRepository(context)
