/*
 * Keeps the chooser's component in a shared store keyed by fragmentScopeName. The component is
 * created in onBeforeCreate and removed in onFinishing, and this fragment reads it by the same
 * key. The component must already be stored before any read, because getValue throws for a missing
 * key. The presenter's addressChosen stream triggers the return of the holder's address.
 */
package ru.dalvoza.presentation.choose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.addresschoose.AddressChooseComponent
import app.addresschoose.AddressChooseComponentFactory
import deliveryaddress.ChosenAddress
import di.AddressChooseComponentHolder
import io.reactivex.disposables.Disposables
import ru.dalvoza.address_chooser.R
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.choose.search.AddressChooseSearchFragment

/**
 * The address chooser in its plainest form: the address search ([AddressChooseSearchFragment]) over
 * the screen, starting where the strategy says (AddressChooseComponentImpl builds the graph). The
 * address the user confirms goes back to the target fragment as RESULT_OK with the extra "address"
 * (a [ChosenAddress]), and the chooser closes.
 */
class AddressChooseFragment : BaseFragment(R.layout.fragment_address_choose) {

    private var disposable = Disposables.empty()

    private val component: AddressChooseComponent
        get() = AddressChooseComponentHolder.componentStore.components.getValue(fragmentScopeName)

    override fun onBeforeCreate() {
        // The strategy argument is required; create stores it, and a missing value throws here.
        val strategy = requireArguments().getParcelable<AddressChooseStrategy>(ARG_STRATEGY)!!
        // getOrPut reuses a component already stored under this scope name, so a recreated
        // fragment keeps the same graph.
        AddressChooseComponentHolder.componentStore.components.getOrPut(fragmentScopeName) {
            AddressChooseComponentFactory.buildUsing(AddressChooseComponentFactory.Args(strategy), fragmentScopeName)
        }
    }

    override fun onFinishing() {
        AddressChooseComponentHolder.componentStore.components.remove(fragmentScopeName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search child is added only on first creation; after a restore, the fragment manager
        // brings it back. commitNow adds it synchronously.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.flAddressChooseContainer, AddressChooseSearchFragment())
                .commitNow()
        }
        // If the holder has no address when the event comes, nothing is returned and the chooser
        // stays open.
        disposable = component.addressChoosePresenter().addressChosen.subscribe {
            component.addressHolder().address?.let(::returnAddress)
        }
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }

    /**
     * The target and request code are read first; then the chooser is popped and the target gets
     * RESULT_OK. With no target, the chooser only closes.
     */
    private fun returnAddress(address: FullAddressInfo) {
        val target = targetFragment
        val requestCode = targetRequestCode
        parentFragmentManager.popBackStack()
        target?.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra("address", ChosenAddress(address.address)))
    }

    companion object {
        private const val ARG_STRATEGY = "strategy"

        fun create(strategy: AddressChooseStrategy) = AddressChooseFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_STRATEGY, strategy) }
        }
    }
}
