/*
 * Drives the return-certificate screen as the view for a presenter. onAttach builds that presenter
 * from the "task" ReturnOrder argument and binds itself as its view. onViewCreated then wires the
 * clicks and a horizontal photo list before calling presenter.start. User actions go to the
 * presenter, which calls back through the view methods to switch between loading, error and
 * content, refresh photos, print or leave. Dialogs for the photo source, photo removal and preview
 * go through the router with request codes, and onActivityResult turns codes 100, 200 and 400 back
 * into presenter calls.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.certificate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tabs.BackHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import core.CoreComponent
import databinding.FragmentReturnCertificateBinding
import decoration.SpaceItemDecoration
import injection.RetailComponentFactory
import app.factory.RetailComponentHolder
import kotlin.properties.ReadOnlyProperty
import locator.ServiceLocator
import app.navigation.ExitCommand
import app.navigation.ShowDialogCommand2 as ShowDialogCommand
import app.navigation.forResult
import app.navigation.route
import plugin.FragmentPlugin
import ru.dalvoza.PhotoPicker as DevicePhotoRouter
import ru.dalvoza.PhotoViewRouter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.installPlugin
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.click
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.presentation.photo.AddPhotoDelegate
import ru.dalvoza.presentation.photo.PhotoDelegate
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.ReturnCertificateContract.PhotoSource
import shared.SharedComponent
import app.returns.model.ReturnOrder
import app.delivery2.ProductImage

class ReturnCertificateFragment : ToolbarFragment<ReturnCertificateActions>(
    R.layout.fragment_return_certificate
), ReturnCertificateView, BackHandler {

    /**
     * The ReadOnlyProperty lambda runs on every read, so each access asks ServiceLocator again and
     * nothing is cached here.
     */
    private val photoViewRouter: PhotoViewRouter by ReadOnlyProperty<Any?, PhotoViewRouter> { _, _ ->
        ServiceLocator.instance.get(PhotoViewRouter::class.java)
    }
    private val devicePhotoRouter: DevicePhotoRouter by ReadOnlyProperty<Any?, DevicePhotoRouter> { _, _ ->
        ServiceLocator.instance.get(DevicePhotoRouter::class.java)
    }

    /**
     * The binding is taken from the fragment's view, so it is only usable while that view exists,
     * from onViewCreated on.
     */
    private val views: FragmentReturnCertificateBinding by viewBinding(FragmentReturnCertificateBinding::bind)
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    /**
     * Set in onViewCreated; showPhotos and showPhotoPreview read it, so they must not be called
     * before the view is created.
     */
    internal lateinit var photosAdapter: DelegationAdapter

    /**
     * Creates the shared component only when the holder is empty, then builds and binds the
     * presenter before super.onAttach runs; attaching without a "task" argument throws
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        if (RetailComponentHolder.instance == null) {
            RetailComponentHolder.instance = RetailComponentFactory.create(CoreComponent.INSTANCE, SharedComponent.INSTANCE)
        }
        // The throw is reached only if the holder is still null after the creation attempt above.
        val component = RetailComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("INSTANCE")
        installPlugin(this, FragmentPlugin())
        val factory = component.factories().returnCertificate.instance
        val task = arguments?.getParcelable<ReturnOrder>("task") ?: throw RuntimeException("Task required!")
        val certificatePresenter = factory.create(task)
        certificatePresenter.view = this
        presenter = certificatePresenter
        super.onAttach(context)
    }

    override fun initToolbar() {
        val toolbar = this.toolbar
        val hostActivity = activity as? AppCompatActivity
        if (hostActivity != null) {
            hostActivity.setSupportActionBar(toolbar)
            hostActivity.supportActionBar?.apply {
                // The task is read again from the arguments for the title, failing the same way
                // when it is absent.
                val task = arguments?.getParcelable<ReturnOrder>("task") ?: throw RuntimeException("Task required!")
                title = getString(R.string.produce_invoice_number, task.invoiceNumber)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(
                    this@ReturnCertificateFragment.getTintedDrawable(
                        R.drawable.ic_back, ColorSource.AttrColor(R.attr.actionBarTextColor)
                    ))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation a leftover preview dialog, shown under the "photo_view" tag by
        // updatePhotos, is dismissed rather than kept.
        if (savedInstanceState != null) {
            parentFragmentManager
                .findFragmentByTag("photo_view")
                ?.let { it as? DialogFragment }
                ?.dismiss()
        }

        // showLoading, showError and hideLoading all use this switcher, so it is created before
        // presenter.start at the end of this method.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.vgContent)

        // The error view is looked up in the inflated layout and its click is routed to the back
        // action; the !! throws if the layout lacks that id.
        requireView().findViewById<View>(R.id.errorView)!!.click(presenter::onBackClick)
        views.tvContinue.click(presenter::onContinueClick)
        views.tvPrintInvoice.click(presenter::onPrintClick)

        val context = requireContext()

        views.rvPhotos.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        views.rvPhotos.addItemDecoration(SpaceItemDecoration(8.dp, false, null))
        photosAdapter = DelegationAdapter()
        val addPhotoDelegate = AddPhotoDelegate(context) { presenter.onAddPhotoClick() }
        // The photo delegate gets an 80dp size, a Glide request manager and a listener wrapping
        // this fragment.
        val photoDelegate = PhotoDelegate(context, 80.dp, Glide.with(context), true, PhotoAdapterListener(this))
        val delegates = photosAdapter.delegatesManager
        delegates.addDelegate(photoDelegate)
        delegates.addDelegate(addPhotoDelegate)
        views.rvPhotos.adapter = photosAdapter
        
        // Started last, once clicks, adapter and state switcher are all in place for the presenter
        // to use.
        presenter.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is dropped for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when(requestCode) {
            // photo source picker
            100 -> {
                // The position is the tapped row of the picker from showPhotoSourcePicker, whose
                // items are gallery then camera; tapping the second row gives 1, which maps to
                // CAMERA, while -1 or any other value is ignored.
                val position = data?.getIntExtra("ru.dalvoza.presentation.extra.SELECTED_POSITION", -1) ?: -1
                val photoSource = when(position) {
                    0 -> PhotoSource.GALLERY
                    1 -> PhotoSource.CAMERA
                    else -> null
                }
                photoSource?.let(presenter::onPhotoSourceSelected)
            }
            // photo taken from camera or gallery
            200 -> {
                // Code 200 is the one used by openPhotoSource; if the router returns no file,
                // nothing is passed on.
                devicePhotoRouter.getPickedFile(data)?.let(presenter::onPhotoTaken)
            }
            // remove photo confirmation
            400 -> {
                // Only an OK result continues; "photo_position" was stored by
                // showRemovePhotoConfirmation, so confirming removal for position 3 ends in
                // onPhotoRemoved(3).
                if (AlertBottomSheetFragment.getControlResult(data) != AlertBottomSheetFragment.ControlResult.OK) return
                val photoPosition = data?.getIntExtra("photo_position", -1) ?: -1
                if (photoPosition == -1) return
                presenter.onPhotoRemoved(photoPosition)
            }
        }
    }

    override fun setContinueEnabled(isEnabled: Boolean) {
        views.tvContinue.isEnabled = isEnabled
    }

    override fun showTask(task: ReturnOrder) {
        // nothing to do
    }

    override fun showPhotos(photos: List<PhotoItem>) {
        // The add-photo item is always placed first, so with two photos the adapter holds three
        // items and the first photo sits at adapter position 1.
        photosAdapter.setItems(null, listOf(AddPhotoDelegate.AddPhotoItem) + photos)
    }

    /**
     * Printing goes through the system print service with default print attributes.
     */
    override fun printDocument(printDocumentAdapter: PrintDocumentAdapter, jobName: String) {
        (requireActivity().getSystemService(Context.PRINT_SERVICE) as PrintManager).print(jobName, printDocumentAdapter, PrintAttributes.Builder().build())
    }

    /**
     * Shows a success sheet, then executes an exit command right after it on the same router.
     */
    override fun showUploadSuccess() {
        val dialog = AlertBottomSheetFragment()
        with(AlertBottomSheetFragment) {
            dialog.setTitle(getString(R.string.common_success))
            dialog.setMessage(getString(R.string.corporate_return_task_completed))
            dialog.setPositiveButton(getString(R.string.common_ok))
            dialog.setCloseable()
        }
        findRouter().execute(ShowDialogCommand(null, dialog.route()))
        findRouter().execute(ExitCommand)
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun hideLoading() {
        viewStateSwitcher.showContent()
    }

    override fun openPhotoSource(source: PhotoSource) {
        // fails fast when the fragment is detached
        requireContext()
        val intent = when(source) {
            PhotoSource.GALLERY -> devicePhotoRouter.createGalleryIntent()
            PhotoSource.CAMERA -> devicePhotoRouter.createCameraIntent()
        }
        // The picked file comes back to onActivityResult under request code 200.
        startActivityForResult(intent, 200)
    }

    /**
     * The position travels in the dialog's data and is read back under the same key when the
     * result arrives with code 400.
     */
    override fun showRemovePhotoConfirmation(position: Int) {
        val removePhotoConfirmation = AlertBottomSheetFragment()
        with(AlertBottomSheetFragment) {
            removePhotoConfirmation.setTitle(getString(R.string.common_delete))
            removePhotoConfirmation.setMessage(getString(R.string.corporate_return_delete_photo))
            removePhotoConfirmation.setPositiveButton(getString(R.string.common_yes))
            removePhotoConfirmation.setNegativeButton(getString(R.string.common_no))
            removePhotoConfirmation.setCloseable()
            removePhotoConfirmation.withData { putInt("photo_position", position) }
            removePhotoConfirmation.finish()
        }
        removePhotoConfirmation.route().forResult(this, 400)
            .let { ShowDialogCommand(null, it) }.let(findRouter()::execute)
    }

    override fun updatePhotos(position: Int, photos: List<String>) {
        // Each URL becomes a ProductImage with no other fields; the "photo_view" tag lets
        // onViewCreated find and dismiss this dialog after recreation.
        photoViewRouter.createPreviewFragment(position, photos.map { ProductImage(it, null, null, emptyList()) })
            .route()
            .forResult(this, 300)
            .let { ShowDialogCommand("photo_view", it) }
            .let(findRouter()::execute)
    }

    /** Opens the preview of the certificate photos at [position]. */
    override fun showPhotoPreview(position: Int) {
        // Only PhotoItem entries are kept, so the leading add-photo item is not part of the URL
        // list passed on.
        updatePhotos(position, photosAdapter.items.orEmpty().filterIsInstance<PhotoItem>().map { it.url })
    }

    override fun showPhotoSourcePicker() {
        val items = listOf(getString(R.string.rt_photo_source_gallery), getString(R.string.rt_photo_source_camera))
        val dialog = AlertBottomSheetFragment()
        with(AlertBottomSheetFragment) {
            dialog.setTitle(getString(R.string.corporate_return_invoice_photo))
            dialog.setItems(items, -1, hasDividers = false)
            dialog.setNegativeButton(getString(R.string.common_no))
            dialog.setCloseable()

            // The flag is written straight into the dialog's args before finish is called.
            dialog.args.putBoolean("hide_scroll_indicator", true)
            dialog.finish()
        }
        // The chosen row returns as request code 100, which onActivityResult maps to a
        // PhotoSource.
        dialog.route().forResult(this, 100)
            .let { ShowDialogCommand(null, it) }
            .let(findRouter()::execute)
    }

    override fun resetView() {
        // Leaves the screen through the router instead of resetting any view state.
        findRouter().execute(ExitCommand)
    }

    /**
     * Looked up on every access, so it is null whenever the fragment has no view.
     */
    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbar)

    /**
     * Back is always consumed here, and the presenter decides what happens next.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClick()
        return true
    }

    companion object
}
