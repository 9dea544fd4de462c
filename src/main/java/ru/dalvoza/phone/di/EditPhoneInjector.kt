package ru.dalvoza.phone.di

import android.content.Context
import core.AppComponent
import ru.dalvoza.phone.presentation.EditPhoneComponentFactory
import ru.dalvoza.phone.presentation.PhoneResourceProvider

/** Builds the phone edit screen's components from the app-wide graph (its Context). */
internal object EditPhoneInjector {

    /** Built once, on first access. */
    val screenProvider: ScreenProvider by lazy {
        ScreenProvider(AppComponent.Holder.INSTANCE.context)
    }

    class ScreenProvider(private val context: Context) {
        fun factory(): EditPhoneComponentFactory.PhoneScreenModel =
            EditPhoneComponentFactory.PhoneScreenModel { viewContext, phone ->
                EditPhoneComponentFactory(context.contentResolver, PhoneResourceProvider(context), phone, viewContext)
            }
    }
}
