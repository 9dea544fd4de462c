package ru.dalvoza.phone.presentation

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/** Texts of the phone edit screen resolved with the given context, whose resolver also reads the phone book. */
class PhoneResourceProvider(val context: Context) : StringResolver(context)
