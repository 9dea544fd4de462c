/*
 * Shows the progress of a file upload on screen and sends the user's button presses back to the
 * upload state machine. The presenter is built in onAttach and started at the end of
 * onViewCreated, after the view state switcher and the close button listener are ready. From then
 * on it drives the screen through showUploadState, showProgress and hideProgress. For each upload
 * state, the screen picks which of the load, progress, cancel and retry controls are visible and
 * sets the action bar title. It also binds click listeners that call upload, cancel or retry on
 * the machine carried by that state, and each listener ignores repeat clicks for 500 ms.
 */
package ru.dalvoza.retail.presentation.upload

import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import by.kirich1409.viewbindingdelegate.viewBinding
import core.AppComponent as CoreComponent
import kotlin.jvm.internal.Ref
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.upload.FileUploaderState as FileUploadState
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentImageUploadProgressBinding

class ImageUploadProgressFragment : ToolbarFragment<ImageUploadPresenter>(R.layout.fragment_image_upload_progress), ImageUploadProgressView {

    // region view bindings
    private val views: FragmentImageUploadProgressBinding by viewBinding(FragmentImageUploadProgressBinding::bind)

    /**
     * Both values are passed unchanged to every upload call made from the load buttons, in the
     * ready, success and error states.
     */
    private val uploadId = "TestUploadID"
    private val files =  listOf<String>()

    /**
     * This is set in onViewCreated, so calling showProgress or hideProgress before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * Returns null whenever the fragment has no view, which is before the view is created and
     * after it is destroyed.
     */
    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.tb_toolbar)

    /**
     * Does nothing if the host activity is not an AppCompatActivity, because the safe cast gives
     * null.
     */
    override fun initToolbar() {
        val toolbar = this.toolbar
        val activity = activity as? AppCompatActivity
        activity?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.let { actionBar ->
                actionBar.title = null
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                // The back icon is tinted before it is set as the up indicator.
                val homeAsUpIndicatorDrawable =
                    getTintedDrawable(R.drawable.ic_back, ColorSource.AttrColor(2130968651))
                actionBar.setHomeAsUpIndicator(homeAsUpIndicatorDrawable)
            }
        }
    }

    @SuppressLint("")
    override fun showUploadState(state: FileUploadState) {
        // Every branch except CancelledState sets the visibility of all four controls and the
        // title. A cancelled state therefore leaves the screen as the previous state drew it.
        when(state) {
            is FileUploadState.ReadyToLoadState -> {
                views.tvLoad.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(
                        object : View.OnClickListener {
                            // Each listener object keeps its own click time. Because every render
                            // binds a new listener, the 500 ms window starts fresh after each
                            // state change.
                            private var lastClickTime: Long = 0
                            override fun onClick(v: View) {

                                // Preventing multiple clicks, using threshold of 500 ms
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                // lastClickTime holds the end of the blocked window, not the time
                                // of the last click. For example, a click at 1000 ms sets it to
                                // 1500, so a click at 1400 is ignored and a click at 1501 goes
                                // through.
                                if (elapsedRealtime > lastClickTime) {
                                    lastClickTime = elapsedRealtime + 500
                                    // The listener captures this state, so the click reaches the
                                    // machine of the state that was rendered, even if a newer
                                    // state has arrived since.
                                    state.machine.upload(uploadId, files)
                                }
                            }
                        }
                    )

                }

                views.tvProgress.visibility = View.GONE
                views.tvCancel.visibility = View.GONE
                views.tvRetryUploading.visibility = View.GONE
                setActionBarTitle("\u0413\u043e\u0442\u043e\u0432\u043e \u043a \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0435")
            }
            is FileUploadState.LoadProgressState -> {
                views.tvLoad.visibility = View.GONE

                views.tvProgress.run {
                    visibility = View.VISIBLE
                    // The number shown is uploadedCount + 1, so with 2 files already uploaded the
                    // text reads 3 for the file now in progress, followed by totalCount and the
                    // current percent.
                    text = "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 ${(state.uploadedCount+1)}" + "" + state.totalCount + " - " + state.currentUploadPercent + "%"
                }


                views.tvCancel.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(
                        object : View.OnClickListener {
                            private var lastClickTime: Long = 0
                            override fun onClick(v: View) {

                                // Preventing multiple clicks, using threshold of 500 ms
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                if (elapsedRealtime > lastClickTime) {
                                    lastClickTime = elapsedRealtime + 500
                                    // While an upload is running, cancel is the only action on
                                    // offer; the load and retry controls are hidden.
                                    state.machine.cancel()
                                }
                            }
                        }
                    )

                }

                views.tvRetryUploading.visibility = View.GONE
                setActionBarTitle("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430...")
            }
            is FileUploadState.FinalActionState -> {
                views.tvLoad.visibility = View.GONE
                views.tvProgress.visibility = View.GONE
                // In the final action state the cancel button stays available, while the load and
                // progress controls are hidden.
                views.tvCancel.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(
                        object : View.OnClickListener {
                            private var lastClickTime: Long = 0
                            override fun onClick(v: View) {

                                // Preventing multiple clicks, using threshold of 500 ms
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                if (elapsedRealtime > lastClickTime) {
                                    lastClickTime = elapsedRealtime + 500
                                    state.machine.cancel()
                                }
                            }
                        }
                    )
                }
                views.tvRetryUploading.visibility = View.GONE
                setActionBarTitle("\u041e\u0442\u043f\u0440\u0430\u0432\u043a\u0430 \u0434\u0430\u043d\u043d\u044b\u0445")
            }
            is FileUploadState.CancelledState -> {
            }
            is FileUploadState.SuccessState -> {
                views.tvLoad.run {
                    visibility = View.VISIBLE
                    setOnClickListener(
                        object : View.OnClickListener {
                            private var lastClickTime: Long = 0
                            override fun onClick(v: View) {

                                // Preventing multiple clicks, using threshold of 500 ms
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                if (elapsedRealtime > lastClickTime) {
                                    lastClickTime = elapsedRealtime + 500
                                    state.machine.upload(uploadId, files)
                                }
                            }
                        }
                    )
                }


                // The progress text is not updated here, so it still shows what the last progress
                // state wrote.
                views.tvProgress.visibility = View.VISIBLE
                views.tvCancel.visibility = View.GONE
                views.tvRetryUploading.visibility = View.GONE
                setActionBarTitle("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0430")
            }
            is FileUploadState.ErrorState -> {
                views.tvLoad.run {
                    visibility = View.VISIBLE
                    setOnClickListener(
                        object : View.OnClickListener {
                            private var lastClickTime: Long = 0
                            override fun onClick(v: View) {

                                // Preventing multiple clicks, using threshold of 500 ms
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                if (elapsedRealtime > lastClickTime) {
                                    lastClickTime = elapsedRealtime + 500
                                    state.machine.upload(uploadId, files)
                                }
                            }
                        }
                    )
                }


                // As in the success state, the progress text keeps what the last progress state
                // wrote.
                views.tvProgress.visibility = View.VISIBLE
                views.tvCancel.visibility = View.GONE
                views.tvRetryUploading.run {
                    visibility = View.VISIBLE
                    setOnClickListener(
                        object : View.OnClickListener {
                            private var lastClickTime: Long = 0
                            override fun onClick(v: View) {

                                // Preventing multiple clicks, using threshold of 500 ms
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                if (elapsedRealtime > lastClickTime) {
                                    lastClickTime = elapsedRealtime + 500
                                    // Retry goes to the machine of this error state, while the
                                    // load button next to it starts a new upload with the same id
                                    // and files.
                                    state.machine.retry()
                                }
                            }
                        }
                    )
                }
                // This clears any title left by the previous state.
                setActionBarTitle("")
            }
        }
    }

    override fun hideProgress() {
         viewStateSwitcher.showContent()
    }

    override fun showProgress() {
         viewStateSwitcher.showLoading()
    }

    /**
     * The presenter is assigned before super.onAttach, so it exists for every later lifecycle
     * step, including presenter.start() in onViewCreated.
     */
    override fun onAttach(context: Context) {
        // The upload screen needs only the app's Rx schedulers
        val presenter = ImageUploadProgressPresenter(
            rxSchedulers = CoreComponent.INSTANCE.schedulerProvider,
        )
        this.presenter = presenter

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switcher wraps the content group so that showProgress and hideProgress can toggle
        // between the loading and content views.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.vgContent)

        // The !! throws if the layout has no view with this id; requireView cannot fail here
        // because onViewCreated runs after the view exists.
        val cancelMultiSelect = requireView().findViewById<View>(R.id.btCLoseBottomDialog)!!

        // A new holder, starting at 0, is created each time the view is created and handed to the
        // close button's listener.
        val lastClickTime = Ref.LongRef()
        cancelMultiSelect.setOnClickListener(ImageUploadClickListener(lastClickTime, this))
        // The presenter is started last, once the switcher and listeners are in place, so its
        // first calls into the view find them initialised.
        presenter.start()

    }

    /** Shows [title] in the action bar (kept in the arguments, see ToolbarFragment). */
    private fun setActionBarTitle(title: String?) = setActionBarTitle2(title)

    companion object
}

/** A view state switcher around [content], with the default hidden visibility and no retry. */
private fun ViewStateSwitcherFactory.Companion.create(content: View) = createFromView(content)
