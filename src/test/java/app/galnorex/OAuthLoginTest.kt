package app.galnorex

import androidx.test.core.app.ApplicationProvider
import app.galnorex.BackEnd.Companion.waitFor
import io.galnorex.NavigationActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.data.auth.CompanyHolder

/**
 * The login's OAuth providers: the company chosen before (a switch, an earlier sign-in) offers its
 * `oauth_methods` (GET /api/companies/7/), and the login shows their buttons. A class of its own:
 * the login's graph is built once a JVM, with the first test's company store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class OAuthLoginTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/companies/" to """[{"id":"7","name":"Пункт выдачи на Лесной"}]""",
            "/api/companies/7/" to """{"settings":{"oauth_methods":[{"slug":"yandex","display":{"width":"wide"}}]}}""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    /** The Yandex button shows; tapped, the sign-in SDK answers that no account is signed in and the phone form stays. */
    @Test
    fun theChosenCompanysOAuthProvidersAreOffered() {
        CompanyHolder(ApplicationProvider.getApplicationContext()).setCompany("7")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        backEnd.request("/api/companies/7/")
        val yandex = activity.getString(ru.pridano.design.R.string.oauth_ya)
        waitFor(activity, "the Yandex button") { yandex in it.texts }
        assertTrue("the Yandex button takes no click", ScreenReader.click(activity, yandex))
        ScreenReader.settle(5)
        waitFor(activity, "the phone form after the Yandex answer") { s -> s.fields.any { it.isPhone } && yandex in s.texts }
    }
}
