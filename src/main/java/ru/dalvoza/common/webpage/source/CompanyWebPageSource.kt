/*
 * Gets a page URL by running the auth repository's no-parameter query from the app-wide component
 * and passing the resulting Company to the subclass's getField.
 */
package ru.dalvoza.common.webpage.source

import app.di.AppComponent
import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.Company
import webpage.WebPageSource

abstract class CompanyWebPageSource : WebPageSource {

    abstract fun getField(company: Company): String

    override fun getUrl(): Single<String> =
        AppComponent
            .INSTANCE
            .getAuthRepository()
            .execute(NoParams)
            .map(::getField)

}
