package ru.dalvoza.presentation.choose.map

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/**
 * The address map screen's string source; adds nothing to StringResolver beyond the context it
 * takes (the map presenter that reads it does not exist yet).
 */
class ChooseMapHelper(context: Context) : StringResolver(context)
