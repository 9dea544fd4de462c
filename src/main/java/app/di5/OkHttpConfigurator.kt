package app.di5

import okhttp3.OkHttpClient
import ru.dalvoza.data.di.common.OkHttpBuilderConfigurator
import ru.dalvoza.retail.presentation.EmployeeApp

/**
 * ApplicationModule.provideOkHttpConfigurator creates this as the OkHttpBuilderConfigurator it
 * provides.
 */
class OkHttpConfigurator(
    private val application: EmployeeApp
) : OkHttpBuilderConfigurator {


    override fun configure(okHttpBuilder: OkHttpClient.Builder) {
        // This build adds nothing to the client builder.
    }

}
