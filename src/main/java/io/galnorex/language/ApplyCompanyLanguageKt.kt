package io.galnorex.language

import core.CoreComponent
import di.AppComponent
import io.reactivex.Completable
import ru.dalvoza.domain.NoParams

/**
 * Получает данные о компании и сохраняет её язык в application locale
 */
fun applyCompanyLanguage(): Completable {
    // The locale is applied on the main thread, and errors are swallowed, so this
    // Completable never fails.
    return AppComponent.INSTANCE.getAuthRepository()
        .execute(NoParams)
        .observeOn(CoreComponent.INSTANCE.schedulers().mainScheduler)
        .doOnSuccess(ApplyCompanyLanguageAction)
        .ignoreElement()
        .onErrorComplete()
}
