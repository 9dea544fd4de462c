/*
 * String resolver for the registry photo screen, built on the given Android Context.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class RegistryPhotoHost(context: Context) : StringResolver(context)
