package ru.dalvoza.phone.presentation

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/** Texts of the phone edit screen resolved with the given context; adds nothing to StringResolver. */
class PhoneResourceProvider(context: Context) : StringResolver(context)
