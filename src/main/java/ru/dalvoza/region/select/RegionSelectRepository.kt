package ru.dalvoza.region.select

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/** The strings of the region selection, as SelectRegionPresenter reads them (its resource manager). */
open class RegionSelectRepository(context: Context) : StringResolver(context)
