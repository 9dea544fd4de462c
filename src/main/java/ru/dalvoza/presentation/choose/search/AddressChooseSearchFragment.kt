/*
 * Shows a search field and a list of address suggestions, sending typed text, suggestion taps and
 * confirmed addresses to the presenter and drawing what the presenter sends back. Typed text
 * reaches the presenter through one debounced subscription held in a single disposable. When the
 * presenter writes text into the field, that subscription is dropped and rebuilt, so the written
 * text is not sent back as a query. Confirming an address goes through a bottom-sheet dialog whose
 * result comes back through onActivityResult under request code KEY.
 */
package ru.dalvoza.presentation.choose.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding3.widget.textChanges
import di.AddressChooseComponentHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import moxy.ktx.moxyPresenter
import ru.dalvoza.address_chooser.R
import ru.dalvoza.address_chooser.databinding.FragmentAddressSearchBinding
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.extension.showKeyboard
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import app.search.SuggestionItem
import java.util.concurrent.TimeUnit

class AddressChooseSearchFragment : BaseFragment(R.layout.fragment_address_search),
    SearchView2 {

    private val binding by viewBinding(FragmentAddressSearchBinding::bind)

    /**
     * Built once per fragment instance, so it outlives each view; its adapter is attached again on
     * every onViewCreated.
     */
    private val addressesController by lazy { SuggestionController() }

    /**
     * Starts empty, so dispose in onDestroyView or showError does nothing before the first
     * subscription.
     */
    private var disposable = Disposables.empty()

    /**
     * The !! throws if parentScopeName is null, and getValue throws if no component is stored
     * under that name.
     */
    private val presenter by moxyPresenter {
        AddressChooseComponentHolder.componentStore.components
            .getValue(parentScopeName!!)
            .addressChooseSearchPresenter()
    }

    override fun showSuggestions(suggestions: List<SuggestionItem>) {
        addressesController.setData(suggestions)
    }

    private fun initTextChangesListener() {
        // skipInitialValue drops the current text that textChanges emits on subscribe, so a
        // rebuild after setText sends nothing. Debounce waits for 300 ms without a change, so
        // quickly typing "abc" gives one call with "abc". Debounce emits on a computation thread,
        // hence observeOn main.
        disposable = binding.etSearchInputText.textChanges()
            .skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text ->
                presenter.userTypeSearch(text.toString())
            }
    }

    override fun showError(query: String) {
        // Disposing before setText keeps the written query from reaching the presenter as typing;
        // listening starts again once the cursor is at the end.
        disposable.dispose()
        binding.etSearchInputText.setText(query)
        binding.etSearchInputText.setSelection(query.length)
        initTextChangesListener()
    }

    override fun showMaybeConfirmChosenAddressDialog(address: FullAddressInfo) {
        val fragment = AlertBottomSheetFragment()
        // The dialog setters are extensions declared in the companion object
        with(AlertBottomSheetFragment) {
            fragment.setTitle(getString(R.string.attention_select_address))
            fragment.setMessage(getString(R.string.confirm_select_address, address.address))
            fragment.setPositiveButton(getString(R.string.select))
            fragment.setNegativeButton(getString(R.string.cancel))
            fragment.withData { putParcelable(FULL_ADDRESS_INFO, address) }
        }
        // The dialog reports back to this fragment's onActivityResult with request code KEY.
        fragment.setTargetFragment(this, KEY)
        fragment.showNow(parentFragmentManager, CONFIRM_ADDRESS_DIALOG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            KEY -> {
                // Only OK forwards the address parcelled into the result; any other result, or a
                // result without an address, does nothing.
                when (AlertBottomSheetFragment.getControlResult(data)) {
                    AlertBottomSheetFragment.ControlResult.OK ->
                        data?.getParcelableExtra<FullAddressInfo>(FULL_ADDRESS_INFO)
                            ?.let(presenter::userConfirmAddress)
                    else -> {}
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding.etSearchInputText.requestFocus()
            binding.etSearchInputText.showKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation, a confirm dialog still held by the parent manager is dismissed rather
        // than shown again.
        if (savedInstanceState != null) {
            (parentFragmentManager.findFragmentByTag(CONFIRM_ADDRESS_DIALOG) as? DialogFragment)?.dismiss()
        }
        binding.rvSuggestions.adapter = addressesController.adapter
        binding.rvSuggestions.layoutManager = LinearLayoutManager(binding.root.context)
        initTextChangesListener()
        // The controller reads this listener when it builds models, not when it is assigned.
        addressesController.onSuggestClicked = { item ->
            presenter.userSelectSuggestion(item.suggestion)
        }
    }

    /** The selected address is put in the search field, as a query set by the search is. */
    override fun showAddressSelected(address: FullAddressInfo) = showError(address.address)

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun setLoading(enable: Boolean) {
        // isInvisible hides the loader but keeps its layout space.
        binding.pbSuggestionLoader.isInvisible = !enable
    }

    companion object {
        private const val CONFIRM_ADDRESS_DIALOG = "confirm_address"
        private const val FULL_ADDRESS_INFO = "full_address_info"
        private const val KEY = 100
    }
}
