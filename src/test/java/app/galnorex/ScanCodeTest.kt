/*
 * Drives the whole app through the issuing scanner. Robolectric is given a back camera and the
 * permission, the back end answers with canned JSON, and the tasks tab leads to the issuing task
 * kind and its scanner. Then the scanner's SurfaceView is reported as created, the camera's own
 * callback buffer is filled with a drawn Code 128 barcode, and that buffer is delivered as a
 * preview frame. The decoded number should bring up the order's screen with its product.
 */
package app.galnorex

import android.Manifest
import android.app.Application
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.CameraSource
import ru.dalvoza.code_scanner.presentation.code.google.camera.base.CameraSourcePreview

/**
 * The issuing task kind opens the order-code scanner; a camera frame that shows the order's
 * barcode is decoded (ZXing, through the ML Kit stand-in) and the order is looked up and opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ScanCodeTest {

    /**
     * Maps each request path, query included, to the JSON body the back end returns.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/order-items/tasks/?page=1&page_size=20" to """{"count":0,"results":[]}""",
            "/api/orders/77001234/" to ORDER,
            "/api/employees/15/task-count/" to """{"collect":0,"pack":0,"uncollect":0}""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun anOrderCodeReadFromACameraFrameOpensTheOrder() {
        grantCamera()
        // The scanner is opened from the unlocked start screen, and the same activity is returned.
        val activity = openIssuingScanner(startUnlocked())
        showToCamera(activity, "77001234")
        // The order is requested by the number read from the frame.
        backEnd.request("/api/orders/77001234/")
        // The title is built from the app's format string, so it matches whatever that string
        // holds.
        val title = activity.getString(ru.dalvoza.retail.R.string.task_item_order_number, "77001234")
        Views.await(activity, "the order's screen") { title in it && "Куртка" in it }
    }

    internal companion object {
        /** Lets the app use the camera, a back one. */
        fun grantCamera() {
            // Grants the permission through the application's shadow, so the app's check for it
            // succeeds.
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
            // Registers camera id 0 facing back, so the scanner finds a back camera to open.
            ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        }

        /** Starts the shown scanner's camera and hands it one preview frame that shows [code] as a barcode. */
        fun showToCamera(activity: android.app.Activity, code: String) {
            val preview = Views.find(activity) { it is CameraSourcePreview } as CameraSourcePreview
            // Only the first SurfaceView child of the preview is used.
            val surface = (0 until preview.childCount).map(preview::getChildAt).filterIsInstance<SurfaceView>().first()
            val holder = shadowOf(surface).fakeSurfaceHolder
            // The callbacks are copied to a list first, so a callback that adds or removes
            // callbacks during the loop does not disturb it.
            holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
            ScreenReader.settle()
            // CameraSource only exists after surfaceCreated and settle, so its absence here means
            // the scanner never started.
            val source = checkNotNull(preview.cameraSource) { "the scanner started no camera source" }
            // Reads the private camera field by reflection to reach its parameters and shadow.
            val camera = CameraSource::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(source) as Camera
            val size = camera.parameters.previewSize
            // The frame must be one of the buffers the source added, because the source reads the
            // array it handed to the camera.
            val frame = shadowOf(camera).addedCallbackBuffers.first()
            drawBarcode(code, frame, size.width, size.height)
            shadowOf(camera).invokePreviewCallback(frame)
        }

        /** Draws [code] as a Code 128 barcode into the luminance plane of an NV21 frame. */
        private fun drawBarcode(code: String, frame: ByteArray, width: Int, height: Int) {
            // The barcode spans three quarters of the frame width and a third of its height. For a
            // 640×480 frame, that asks ZXing for 480×160.
            val matrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, width * 3 / 4, height / 3)
            // Centres the barcode. With the numbers above, left = 80 and top = 160.
            val left = (width - matrix.width) / 2
            val top = (height - matrix.height) / 2
            // Only the first width×height bytes are written, which is the luminance plane of NV21.
            // The chroma bytes after them stay as they were.
            for (y in 0 until height) for (x in 0 until width) {
                // The range checks come first, so the matrix is only indexed inside its bounds.
                val black = x - left in 0 until matrix.width && y - top in 0 until matrix.height && matrix[x - left, y - top]
                // Black becomes 0 and white becomes 255, which as a byte is -1.
                frame[y * width + x] = if (black) 0 else 255.toByte()
            }
        }

        /** Opens the issuing task kind from the tasks tab's chooser: the order-code scanner. */
        fun openIssuingScanner(activity: android.app.Activity): android.app.Activity {
            val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
            waitFor(activity, "the tasks tab") { tasks in it.texts }
            assertTrue("no tasks tab", ScreenReader.click(activity, tasks))
            // The chooser is not ready until a row starts with the collect title followed by two
            // spaces.
            Views.await(activity, "the task lists") { texts -> texts.any { it.startsWith(activity.getString(ru.dalvoza.retail.R.string.choose_task_title_collect) + "  ") } }
            // The task-kind chooser is a View button, while its list of kinds is Compose
            // (clickCompose below).
            assertTrue(Views.clickId(activity, ru.dalvoza.retail.R.id.button_choose_task))
            val issuing = activity.getString(ru.dalvoza.retail.R.string.tasks_issuing_orders)
            Views.await(activity, "the task kinds") { issuing in it }
            assertTrue(Views.clickCompose(activity, issuing))
            val prompt = activity.getString(ru.dalvoza.retail.R.string.issuing_issuing_scanner_info)
            // The scanner counts as open once its info prompt is shown.
            Views.await(activity, "the order-code scanner") { prompt in it }
            return activity
        }

        /**
         * The order behind number 77001234 has one item whose product name, "Куртка", is the text
         * the test waits for on the order's screen.
         */
        val ORDER = """{"id":"o9","number":"77001234","created_at":"2026-12-16T10:00:00+03:00","state":"ready",""" +
            """"delivery_type":"pickup","recipient_name":"Ольга","actions":["deliver"],"total_price":"3990",""" +
            """"items":[{"id":"i1","barcodes":["4600000000017"],"price":"3990","count":1,"state":"ready",""" +
            """"data":{"balances":[{"barcode":"4600000000017","count":1}]},""" +
            """"product":{"id":"p1","name":"Куртка","barcode":"4600000000017","price":3990.0}}]}"""
    }
}
