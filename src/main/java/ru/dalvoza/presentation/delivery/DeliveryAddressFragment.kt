/*
 * Shows a delivery-address form with a chosen address, flat, entrance, floor and comment fields,
 * driven by a presenter taken from a component map keyed by the fragment's scope name.
 * onBeforeCreate must put that component in the map before the presenter is first read, and
 * onFinishing removes it. Text edits reach the presenter through one merged Rx subscription. When
 * the presenter pushes field values back, that subscription is paused so the new text is not
 * echoed. A finished choice is sent as a fragment result and to the target fragment, then the
 * screen navigates back.
 */
package ru.dalvoza.presentation.delivery

import android.app.Activity
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding3.widget.textChanges
import app.delivery3.DeliveryAddress as AddressDetails
import deliveryaddress.ChosenAddress
import delivery3.DeliveryAddressLoader
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.jvm.internal.Ref
import message.DeliveryMessage
import moxy.ktx.moxyPresenter
import app.navigation.BackCommand2 as BackCommand
import ru.dalvoza.CheckoutStep
import ru.dalvoza.DeliveryAddressResult
import ru.dalvoza.address_chooser.R
import ru.dalvoza.address_chooser.databinding.FragmentDeliveryAddressBinding
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import ru.dalvoza.domain.order.Address
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.NoControlCharsFilter
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.choose.AddressChooseFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.DeliveryAddressNavigator.DeliveryAddressUi
import by.kirich1409.viewbindingdelegate.viewBinding

class DeliveryAddressFragment :
	BaseFragment(R.layout.fragment_delivery_address),
	DeliveryView {
	/**
	 * Built lazily by Moxy; getValue throws if no component is registered under fragmentScopeName,
	 * so onBeforeCreate has to run first.
	 */
	val presenter by moxyPresenter {
		val component = DeliveryAddressLoader.argsByComponent.getValue(fragmentScopeName)
		component.deliveryAddressPresenter
	}
	private val binding by viewBinding(FragmentDeliveryAddressBinding::bind)

	/**
	 * Main-looper handler for deferred chooser display; its pending tasks are cleared in
	 * onDestroyView.
	 */
	private val handler = Handler(Looper.getMainLooper())
	private lateinit var viewStateSwitcher: ViewStateSwitcher
	/**
	 * Starts as an empty disposable, so dispose() in showFields or onDestroyView works even before
	 * listenTextChanges has run.
	 */
	private var disposable: Disposable = Disposables.empty()

	/**
	 * Re-read from arguments on each access; throws if the "ui" argument is absent.
	 */
	private val uiArguments: DeliveryAddressUi
		get() = requireArguments().getParcelable<DeliveryAddressUi>("ui") ?: throw RuntimeException("Ui required!")

	override fun onBeforeCreate() {
		// Both arguments are required: the !! throws if arguments, "request" or "address" is
		// missing.
		val destination: CheckoutStep = arguments?.getParcelable<CheckoutStep>("request")!!
		val deliveryAddress = arguments?.getParcelable<AddressInput>("address")!!
		val component = fragmentScopeName
		val args = DeliveryAddressLoader.Args(destination, deliveryAddress, uiArguments.showCloseButton)
		// Builds only when absent, so a second call with the same scope name keeps the existing
		// component and its presenter.
		if (DeliveryAddressLoader.argsByComponent[component] == null) {
			DeliveryAddressLoader.argsByComponent[component] = DeliveryAddressLoader.buildUsing(args, component)
		}
	}

	/**
	 * Removes the component so the shared map does not hold it after the fragment is finished.
	 */
	override fun onFinishing() {
		DeliveryAddressLoader.argsByComponent.remove(fragmentScopeName)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewStateSwitcher = ViewStateSwitcherFactory.createFromView(binding.vgContent)

		// The description row is visible only when a title resource was passed, and only then is
		// its text set.
		val showBarDescription = uiArguments.titleRes != null
		binding.tvDescription.isVisible = showBarDescription
		uiArguments.titleRes?.run(binding.tvDescription::setText)
		binding.tvSelectAddress.setOnClickListener(
				DebouncedClickListener(Ref.LongRef(), this)
		)
		binding.tvSave.setOnClickListener(
				DebouncedOrderClickListener(Ref.LongRef(), this)
		)

		// Appends to the existing filter array rather than replacing it.
		binding.etComment.filters += NoControlCharsFilter()

		requireView().findViewById<View>(R.id.tvOrderSubmit)!!.setOnClickListener(
				DebouncedSubmitClickListener(Ref.LongRef(), this)
		)

		listenTextChanges()

		val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)!!

		toolbar.setTitle(uiArguments.styleRes)

		// Close icon tinted with the theme's colorOnSurface; tapping it pops the screen with
		// BackCommand.
		toolbar.navigationIcon = this.getTintedDrawable(R.drawable._small_close,
				ColorSource.AttrColor(R.attr.colorOnSurface)
		)
		toolbar.setNavigationOnClickListener { getRouter().execute(BackCommand) }
	}

	/**
	 * skipInitialValue keeps subscription from reporting the current text as an edit; subscribe
	 * has an empty body because the presenter calls happen in doOnNext.
	 */
	private fun listenTextChanges() {

		// link controls to presenter
		disposable = Observable
			.mergeArray(
				binding
					.etFlat
					.textChanges()
					.skipInitialValue()
					.doOnNext { presenter.onFlatChanged(it) },
				binding
					.etEntrance
					.textChanges()
					.skipInitialValue()
					.doOnNext { presenter.onEntranceChanged(it) },
				binding
					.etFloor
					.textChanges()
					.skipInitialValue()
					.doOnNext { presenter.onFloorChanged(it) },
				binding
					.etComment
					.textChanges()
					.skipInitialValue()
					.doOnNext { presenter.onCommentChanged(it) }
			)
			.subscribe { }
	}

	override fun onDestroyView() {
		// Drops pending chooser posts so none fire after the view is gone, then stops the text
		// subscription.
		handler.removeCallbacksAndMessages(null)
		disposable.dispose()
		super.onDestroyView()
	}

	override fun setButtonEnabled(isActive: Boolean) {
		// Toggles visibility of the detail-field group rather than an enabled state.
		binding.gDetailFields.isVisible = isActive
	}

	override fun showLoading(isRefreshing: Boolean) {
		binding.tvSave.isEnabled = !isRefreshing
	}

	/**
	 * A null message hides the error view and clears its text.
	 */
	override fun showDetails(details: DeliveryMessage?) {
		binding.tvError.isVisible = details != null
		binding.tvError.text = details?.resolve(this)
	}

	override fun showError(error: Throwable) {
		viewStateSwitcher.showError(error)
	}

	override fun showAddress(savedAddress: ChosenAddress?) {
		// With no saved address the location search hint is shown instead.
		binding.tvSelectAddress.text = savedAddress?.text ?: getString(R.string.location_search_hint)
	}

	override fun hideContent() = viewStateSwitcher.showLoading()

	override fun showContent() = viewStateSwitcher.showContent()

	override fun showChoice(destination: CheckoutStep.CheckoutStepItem, address: AddressDetails) {
		selectReturnResult.sendResult(this, DeliveryAddressResult(destination, address))

		val intent = Intent()
			.putExtra("extra.address_details", address)
			.putExtra("extra.return_result", destination)
		// The target fragment is read before BackCommand runs and is notified with RESULT_OK after
		// the navigation.
		val result = targetFragment

		getRouter().execute(BackCommand)
		result?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
	}

	override fun showChooser(strategy: AddressChooseStrategy) {
		// Posting defers the dialog to a later main-loop pass; if the fragment has no activity by
		// then, return@post skips it.
		handler.post {
			showDialog(
					AddressChooseFragment.create(strategy),
					activity?.supportFragmentManager ?: return@post,
					AddressChooseFragment::class.java.simpleName,
					RC_ADDRESS_CHANGE
			)
		}
	}

	override fun showFields(
		flat: CharSequence,
		entrance: CharSequence,
		floor: CharSequence,
		comment: CharSequence
	) {
		// Stops listening before setText so these programmatic writes are not sent back to the
		// presenter; listenTextChanges then resubscribes, and skipInitialValue ignores the values
		// just set.
		disposable.dispose()

		binding.etFlat.setText(flat)
		binding.etEntrance.setText(entrance)
		binding.etFloor.setText(floor)
		binding.etComment.setText(comment)

		listenTextChanges()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		when (requestCode) {
			RC_ADDRESS_CHANGE -> {
				if (resultCode != Activity.RESULT_OK) {
					return
				}
				// A missing intent or "address" extra ends handling silently.
				val chosenAddress = data?.getParcelableExtra<ChosenAddress>("address") ?: return
				presenter.selectAddress(Address(chosenAddress.text))
			}
			RC_ORDER_NOT_ENOUGH_ITEMS -> {
				if (resultCode != Activity.RESULT_OK) {
					return
				}
				// Only an OK control from the alert navigates back, reporting RESULT_CANCELED with
				// no data to the target fragment.
				if (AlertBottomSheetFragment.getControlResult(data) == AlertBottomSheetFragment.ControlResult.OK) {
					val result = targetFragment
					getRouter().execute(BackCommand)
					result?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
				}
			}
		}
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Dismisses any "not_enough_item" dialog still held by the parent fragment manager when
		// the activity is created.
		val dialog = parentFragmentManager.findFragmentByTag("not_enough_item") as? DialogFragment

		dialog?.dismiss()
	}

	companion object {
		/**
		 * Shared result key used by showChoice to deliver the chosen address.
		 */
		val selectReturnResult = FragmentResultWrapper<DeliveryAddressResult>("select_return_result")
		private const val RC_ADDRESS_CHANGE = 100
		private const val RC_ORDER_NOT_ENOUGH_ITEMS = 700
	}
}
