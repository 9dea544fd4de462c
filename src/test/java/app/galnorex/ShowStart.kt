package app.galnorex

import io.galnorex.NavigationActivity
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a check but a way to look at the app: run it on its own with
 * `mvn -B test -Dtest=ShowStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * Robolectric creates the real App from the manifest and launches NavigationActivity as the
 * launcher does; the screen is saved as target/start-screen.png (or the file named by the
 * system property show.png) and its texts are printed.
 * The class name does not end in Test, so a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ShowStart {

    @Test
    fun show() {
        // The back end on this machine (the pom's app.galnorex.apiUrl): it lists one company for the login.
        val backEnd = MockWebServer()
        backEnd.enqueue(MockResponse().setBody("""[{"id":"1","name":"Пункт выдачи"}]"""))
        backEnd.start(38517)
        val application = RuntimeEnvironment.getApplication()
        println("Application: ${application.javaClass.name}")
        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        ScreenReader.settle()
        backEnd.takeRequest(10, TimeUnit.SECONDS)
        repeat(10) { Thread.sleep(100); ScreenReader.settle(5) }
        val activity = controller.get()
        val screen = ScreenReader.read(activity)
        val png = ScreenReader.savePng(activity, File(System.getProperty("show.png", "target/start-screen.png")))
        println("Screen saved: ${png.absolutePath}")
        println("Texts on the screen:")
        screen.texts.forEach { println("  $it") }
        println("Fields:")
        screen.fields.forEach { println("  [${it.text}] labels=${it.labels} phone=${it.isPhone}") }
        backEnd.shutdown()
    }
}
