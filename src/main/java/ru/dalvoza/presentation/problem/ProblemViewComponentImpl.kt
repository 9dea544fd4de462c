/*
 * Gives the problem form its behaviour over views that already exist in the container.
 * Construction looks the views up, sets their visibility from the flags and wires the listeners;
 * after that, accept redraws parts of the form from each presenter model. User actions become
 * events through the current events object and go out through one relay to the subscribers. The
 * submit button's enabled state combines the presenter's last verdict with local checks on reason,
 * comment and photos. It is worked out again after every model and after most inputs. Adding a
 * photo takes two trips through activityResultHandler: the choice of source, then the picker
 * activity.
 */
package ru.dalvoza.presentation.problem

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observer
import app.delivery2.ProductImage
import ru.dalvoza.R
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.presentation.ChoosePhotoActivity
import ru.dalvoza.presentation.ChoosePhotoFragment
import ru.dalvoza.presentation.base.arch.ViewComponent
import ru.dalvoza.presentation.photo.PhotoItem
import java.io.File

/**
 * The problem form (layout fragment_problem): the reasons to pick one from, a comment, the photos
 * and the main / closing buttons. It shows what the presenter sends (any of [IssuingPickView] or
 * [ProblemOutput]) and sends the user's actions as events built by [events], which ProblemFragment's
 * binder sets to the running presenter's kind.
 *
 * [onPhotoClick] opens the preview of the photos at an index; [onConfirm] gets the picked reasons,
 * the photos and the comment when the presenter finishes the form.
 */
class ProblemViewComponentImpl(
    private val container: ViewGroup,
    private val canEdit: Boolean,
    private val canCancel: Boolean,
    private val isReasonRequired: Boolean,
    private val isCommentRequired: Boolean,
    private val isPhotoRequired: Boolean,
    private val createSellerOrder: Boolean,
    private val isCommentVisible: Boolean,
    private val isPhotoVisible: Boolean,
    private val maxPhotoCount: Int,
    private val onPhotoClick: (List<ProductImage>, Int) -> Unit,
    private val onConfirm: (List<CancelReason>, List<PhotoItem>, String) -> Unit,
    hint: String?,
) : ViewComponent<Any, Any> {

    /** Starts an activity for a result on behalf of the view (set by the fragment). */
    var startActivityCallback: (Intent, Int) -> Unit = { _, _ -> }

    /** Shows a dialog that answers the fragment's onActivityResult with the request code. */
    var showProductChooser: (DialogFragment, Int, String) -> Unit = { _, _, _ -> }

    /** The events of the running presenter. */
    var events: ProblemEvents = ProblemEvents.Issuing

    /**
     * A PublishRelay passes on only the events sent after a subscriber joins; every subscriber
     * shares this one relay.
     */
    private val relay = PublishRelay.create<Any>()

    /**
     * requireViewById throws during construction if any of these ids is missing, so the container
     * must already hold the form's layout.
     */
    private val progress: View = container.requireViewById<View>(R.id.pr_problem_progress)
    private val errorGroup: View = container.requireViewById<View>(R.id.pr_problem_error)
    private val errorText: TextView = container.requireViewById<TextView>(R.id.pr_problem_error_text)
    private val retryButton: Button = container.requireViewById<Button>(R.id.pr_problem_retry)
    private val emptyText: TextView = container.requireViewById<TextView>(R.id.pr_problem_empty)
    private val content: View = container.requireViewById<View>(R.id.pr_problem_content)
    private val reasonsGroup: RadioGroup = container.requireViewById<RadioGroup>(R.id.pr_problem_reasons)
    private val commentField: EditText = container.requireViewById<EditText>(R.id.pr_problem_comment)
    private val photosGroup: View = container.requireViewById<View>(R.id.pr_problem_photos_group)
    private val photosList: LinearLayout = container.requireViewById<LinearLayout>(R.id.pr_problem_photos)
    private val addPhotoButton: Button = container.requireViewById<Button>(R.id.pr_problem_add_photo)
    private val submitButton: Button = container.requireViewById<Button>(R.id.pr_problem_submit)
    private val cancelButton: Button = container.requireViewById<Button>(R.id.pr_problem_cancel)

    /**
     * These hold what the form last showed; the listeners and updateSubmit read them, not the
     * views.
     */
    private var reasons: List<CancelReason> = emptyList()
    private var selectedReasonIds: List<String> = emptyList()
    private var photos: List<PhotoItem> = emptyList()

    /** False while the presenter has turned sending off; any new input turns it back on. */
    private var presenterAllowsSubmit = true

    /** Set while the view writes the comment itself, so that no event goes back. */
    private var settingComment = false

    /** A picked radio button (its id is the reason's index + 1) selects that one reason. */
    private val onReasonChecked = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val reason = reasons.getOrNull(checkedId - 1) ?: return@OnCheckedChangeListener
        // This check stops a repeated check of the same button from sending the event again.
        // Picking a reason also clears the presenter's earlier veto before the button state is
        // worked out again.
        if (selectedReasonIds != listOf(reason.id)) {
            selectedReasonIds = listOf(reason.id)
            presenterAllowsSubmit = true
            send(events.reasonsSelected(listOf(reason)))
            updateSubmit()
        }
    }

    init {
        // These visibilities are set once from the constructor flags; accept does not change them
        // later.
        reasonsGroup.visibility = if (canEdit) View.VISIBLE else View.GONE
        commentField.visibility = if (isCommentVisible) View.VISIBLE else View.GONE
        photosGroup.visibility = if (isPhotoVisible) View.VISIBLE else View.GONE
        cancelButton.visibility = if (canCancel) View.VISIBLE else View.GONE
        // createSellerOrder true gives the create title and false the save title.
        submitButton.setText(
            if (createSellerOrder) R.string.pr_problem_submit_create else R.string.pr_problem_submit_save
        )
        hint?.let { commentField.hint = it }
        commentField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Text written by showComment is skipped, so the presenter's own comment does not
                // come back as a user edit.
                if (settingComment) return
                presenterAllowsSubmit = true
                send(events.commentChanged(s?.toString().orEmpty()))
                updateSubmit()
            }
        })
        reasonsGroup.setOnCheckedChangeListener(onReasonChecked)
        retryButton.setOnClickListener { send(events.load()) }
        addPhotoButton.setOnClickListener {
            // The choice comes back under REQUEST_PHOTO_SOURCE and is handled in
            // activityResultHandler.
            showProductChooser(PhotoSourceDialog(), REQUEST_PHOTO_SOURCE, FRAGTAG_PHOTO_SOURCE_POPUP)
        }
        submitButton.setOnClickListener { send(events.submit()) }
        cancelButton.setOnClickListener { send(events.cancel()) }
        // Draws the empty photo strip and sets the add button and the submit state before any
        // model arrives.
        updatePhotos()
        updateSubmit()
    }

    override fun subscribe(observer: Observer<in Any>) {
        relay.subscribe(observer)
    }

    /**
     * With the checked listener detached, late check changes send no events once the view is gone.
     */
    override fun onDestroy() {
        reasonsGroup.setOnCheckedChangeListener(null)
    }

    /**
     * A null event is dropped here, so null never reaches the relay.
     */
    private fun send(event: Any?) {
        if (event != null) relay.accept(event)
    }

    /** Results of the photo-source dialog and of the photo picker. */
    fun activityResultHandler(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_PHOTO_SOURCE -> {
                // A missing extra ends the handling; the name is turned back into the enum that
                // PhotoSourceDialog sent.
                val source = data.getStringExtra(PhotoSourceDialog.EXTRA_SOURCE)
                    ?.let(ChoosePhotoFragment.Source::valueOf) ?: return
                // Second step: the picker activity starts with REQUEST_PHOTO, and its answer comes
                // back through this method.
                startActivityCallback(
                    ChoosePhotoActivity.IntentFactory.createIntent(container.context, source),
                    REQUEST_PHOTO
                )
            }
            REQUEST_PHOTO -> {
                // The picker's file comes back as a Serializable File under extra.FILE; anything
                // else ends the handling.
                @Suppress("DEPRECATION")
                val file = data.getSerializableExtra("extra.FILE") as? File ?: return
                presenterAllowsSubmit = true
                // Only the event is sent. The thumbnail appears when the presenter sends back its
                // new photo list.
                send(events.photosAdded(listOf(file.absolutePath)))
            }
        }
    }

    override fun accept(model: Any) {
        when (model) {
            // The models of the different presenters map onto the same few screen states: loading,
            // error, empty, content or finished.
            IssuingPickView.Loading, IssuingPickView.ShowLoading, ProblemOutput.Loading -> showLoading()
            is IssuingPickView.LoadError -> showError(model.error)
            is IssuingPickView.PackDeliveryMode -> showError(model.error)
            is ProblemOutput.LoadFailed -> showError(model.error)
            is IssuingPickView.PresenterInput -> {
                // PresenterInput leaves the comment and the selection as they are; only the
                // reasons and the photos are drawn again.
                showContent(loading = model.loading)
                showReasons(model.reasons)
                showPhotos(model.photos)
            }
            is ProblemOutput.ReasonsAndPhotos -> {
                showContent(loading = false)
                showReasons(model.reasons)
                showPhotos(model.photos)
                // The presenter's verdict is stored after drawing; updateSubmit at the end of
                // accept applies it.
                presenterAllowsSubmit = model.isSubmitEnabled
            }
            is IssuingPickView.ReasonsLoaded -> {
                showContent(loading = false)
                showComment(model.comment)
                // The selection is set before showReasons so that the rebuilt buttons come out
                // checked.
                selectedReasonIds = model.selectedReasonIds
                showReasons(model.reasons)
                showPhotos(model.photos)
            }
            is ProblemOutput.Ready -> {
                showContent(loading = false)
                showComment(model.comment)
                selectedReasonIds = model.reasons
                showReasons(model.reasonItems)
                showPhotos(model.photos)
            }
            is IssuingPickView.ScanResult -> presenterAllowsSubmit = model.isSubmitEnabled
            IssuingPickView.ScanOutcome, IssuingPickView.NoReasons -> showEmpty()
            is IssuingPickView.Submit -> onConfirm(model.reasons, PhotoItem.wrap(model.photos), model.comment)
            is IssuingPickView.SubmitRequest -> onConfirm(model.reasons, PhotoItem.wrap(model.photos), model.comment)
            is ProblemOutput.Confirm -> onConfirm(model.reasons, PhotoItem.wrap(model.photos), model.comment)
            is IssuingPickView.ProblemLoaded ->
                onConfirm(model.reasons, model.photos.map { PhotoItem.create(it.url) }, model.comment)
            // Dismiss acts like the back button of the hosting activity when the container's
            // context is a FragmentActivity; otherwise nothing happens.
            IssuingPickView.Dismiss -> (container.context as? FragmentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
        // This runs after every model, including the ones that finish the form, so the button
        // always matches the latest state.
        updateSubmit()
    }

    private fun showLoading() {
        progress.visibility = View.VISIBLE
        errorGroup.visibility = View.GONE
        emptyText.visibility = View.GONE
        content.visibility = View.GONE
    }

    private fun showError(error: Throwable) {
        progress.visibility = View.GONE
        content.visibility = View.GONE
        emptyText.visibility = View.GONE
        errorGroup.visibility = View.VISIBLE
        // A missing or blank message falls back to the general load error text.
        errorText.text = error.message?.takeIf { it.isNotBlank() }
            ?: container.context.getString(R.string.pr_problem_load_error)
    }

    private fun showEmpty() {
        progress.visibility = View.GONE
        errorGroup.visibility = View.GONE
        content.visibility = View.GONE
        emptyText.visibility = View.VISIBLE
    }

    private fun showContent(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        errorGroup.visibility = View.GONE
        emptyText.visibility = View.GONE
        content.visibility = View.VISIBLE
    }

    private fun showComment(comment: String) {
        // Skipping an equal text keeps the cursor where the user left it.
        if (commentField.text.toString() == comment) return
        // settingComment surrounds setText, so afterTextChanged, which runs during that call,
        // sends no event.
        settingComment = true
        commentField.setText(comment)
        commentField.setSelection(comment.length)
        settingComment = false
    }

    /** One radio button per reason; its view id is the reason's index in [reasons] + 1. */
    private fun showReasons(newReasons: List<CancelReason>) {
        reasons = newReasons
        // The listener is detached during the rebuild, so checking the saved selection does not
        // send reasonsSelected.
        reasonsGroup.setOnCheckedChangeListener(null)
        reasonsGroup.removeAllViews()
        newReasons.forEachIndexed { index, reason ->
            val button = RadioButton(container.context)
            // Example: the third reason (index 2) gets id 3, and onReasonChecked maps id 3 back to
            // reasons[2].
            button.id = index + 1
            button.text = reason.value
            button.isEnabled = canEdit
            reasonsGroup.addView(button)
            // If several ids are selected, each matching button is checked in turn, and the
            // RadioGroup keeps only the last one checked.
            if (reason.id in selectedReasonIds) button.isChecked = true
        }
        reasonsGroup.setOnCheckedChangeListener(onReasonChecked)
    }

    private fun showPhotos(newPhotos: List<PhotoItem>) {
        photos = newPhotos
        updatePhotos()
    }

    /** A thumbnail per photo: a tap opens the preview, a long tap removes the photo. */
    private fun updatePhotos() {
        photosList.removeAllViews()
        // Thumbnails are squares of the dimension resource's size with a gap of one eighth of it:
        // a size of 96 px gives a 12 px gap.
        val size = container.resources.getDimensionPixelSize(R.dimen.pr_problem_photo_size)
        photos.forEachIndexed { index, photo ->
            val image = ImageView(container.context)
            image.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 8 }
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            // Each url is loaded as a local file path.
            Glide.with(image).load(File(photo.url)).into(image)
            image.setOnClickListener {
                // The preview list is built from the photos at tap time, while index is fixed when
                // the strip is drawn.
                onPhotoClick(ProductImage.ProductImageFactory.fromFilePaths(PhotoItem.unwrap(photos)), index)
            }
            // A long tap asks the presenter to remove the photo at index and uses up the gesture.
            // The strip is drawn again when the new list comes back.
            image.setOnLongClickListener {
                presenterAllowsSubmit = true
                send(events.photoRemoved(index))
                true
            }
            photosList.addView(image)
        }
        // Example: with maxPhotoCount 10, the add button hides once ten photos are shown and comes
        // back after one is removed.
        addPhotoButton.visibility = if (photos.size < maxPhotoCount) View.VISIBLE else View.GONE
    }

    private fun updateSubmit() {
        // A reason is checked only when one is required and the reasons can be picked.
        val reasonOk = !isReasonRequired || !canEdit || selectedReasonIds.isNotEmpty()
        // Example: all three are required, a reason is picked and the comment is "ok", but there
        // are no photos. photoOk is false, so the button stays off whatever the presenter said.
        val commentOk = !isCommentRequired || commentField.text.isNotBlank()
        val photoOk = !isPhotoRequired || photos.isNotEmpty()
        submitButton.isEnabled = presenterAllowsSubmit && reasonOk && commentOk && photoOk
    }

    companion object {
        /**
         * The two request codes tell the two photo steps apart in activityResultHandler.
         */
        const val REQUEST_PHOTO_SOURCE = 4101
        const val REQUEST_PHOTO = 4102
        const val FRAGTAG_PHOTO_SOURCE_POPUP = "choose_photo_source"
    }
}
