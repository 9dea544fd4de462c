/*
 * Adds no members to StringResolver and only passes the Context through.
 */
package ru.dalvoza.secure.presentation

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class SecureAuthView(context: Context) : StringResolver(context)
