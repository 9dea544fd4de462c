package ru.dalvoza.phone.di

import android.content.Context
import app.di10.ModuleProvider
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.AppComponent
import dagger.internal.InstanceFactory
import javax.inject.Provider
import ru.dalvoza.phone.domain.PhoneFactory
import ru.dalvoza.phone.presentation.EditPhoneComponentFactory
import ru.dalvoza.phone.presentation.PhonePresentationFactory
import ru.dalvoza.phone.presentation.PhonePresentationProviders

/**
 * Builds the phone edit screen's components from the app-wide graph (its Context), through the
 * screen's Dagger pieces: PhoneFactory (the store) and PhonePresentationFactory (the component),
 * its texts from the app graph's ModuleProvider (id 2: PhoneResourceProvider).
 */
internal object EditPhoneInjector {

    /** Built once, on first access. */
    val screenProvider: ScreenProvider by lazy {
        ScreenProvider(AppComponent.Holder.INSTANCE.context)
    }

    class ScreenProvider(private val context: Context) {
        private val storeFactory: StoreFactory = DefaultStoreFactory()

        private val screenModel = PhonePresentationFactory(
            PhonePresentationProviders(
                InstanceFactory.create(PhoneFactory(Provider { storeFactory })) as InstanceFactory<*>,
                ModuleProvider(Provider { context }, 2),
            )
        )

        fun factory(): EditPhoneComponentFactory.PhoneScreenModel = screenModel
    }
}
