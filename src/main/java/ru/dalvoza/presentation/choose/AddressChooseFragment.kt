package ru.dalvoza.presentation.choose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.addresschoose.AddressChooseComponent
import app.di.AppComponent
import deliveryaddress.ChosenAddress
import di.AddressChooseComponentHolder
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import ru.dalvoza.address_chooser.R
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.domain.address.choose.addressfactory.AddressFactory
import ru.dalvoza.domain.address.choose.addressfactory.ValueFullInitialAddressFactory
import ru.dalvoza.domain.address.choose.search.DefaultSuggestionRetrievementStrategy
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.domain.order.SearchDeliveryAddresses
import ru.dalvoza.geocoder.domain.AddressSearch
import ru.dalvoza.presentation.base.moxy.BaseFragment
import ru.dalvoza.presentation.choose.map.AddressChooseMapPresenter
import ru.dalvoza.presentation.choose.map.MapOptionsProvider
import ru.dalvoza.presentation.choose.search.AddressChooseSearchFragment
import ru.dalvoza.presentation.choose.search.AddressChooseSearchPresenter
import ru.dalvoza.presentation.choose.search.AddressChooseSearchStore

/**
 * The address chooser in its plainest form: the address search ([AddressChooseSearchFragment]) over
 * the screen, starting from the strategy's address. The address the user confirms goes back to the
 * target fragment as RESULT_OK with the extra "address" (a [ChosenAddress]), and the chooser closes.
 */
class AddressChooseFragment : BaseFragment(R.layout.fragment_address_choose) {

    private var disposable = Disposables.empty()

    private val component: SearchComponent
        get() = AddressChooseComponentHolder.componentStore.components.getValue(fragmentScopeName) as SearchComponent

    override fun onBeforeCreate() {
        val strategy = requireArguments().getParcelable<AddressChooseStrategy>(ARG_STRATEGY)!!
        AddressChooseComponentHolder.componentStore.components.getOrPut(fragmentScopeName) {
            SearchComponent(AppComponent.INSTANCE, strategy)
        }
    }

    override fun onFinishing() {
        AddressChooseComponentHolder.componentStore.components.remove(fragmentScopeName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.flAddressChooseContainer, AddressChooseSearchFragment())
                .commitNow()
        }
        disposable = component.mediator.addressChosen.observeOn(AndroidSchedulers.mainThread()).subscribe {
            component.addressHolder.address?.let(::returnAddress)
        }
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }

    private fun returnAddress(address: FullAddressInfo) {
        val target = targetFragment
        val requestCode = targetRequestCode
        parentFragmentManager.popBackStack()
        target?.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra("address", ChosenAddress(address.address)))
    }

    /** The chooser's graph: the search over the app's addresses, starting from the strategy's address. */
    private class SearchComponent(app: AppComponent, strategy: AddressChooseStrategy) : AddressChooseComponent {
        val mediator = AddressChooseEventsMediator()
        private val schedulers = app.schedulers()
        private val searchDeliveryAddresses = SearchDeliveryAddresses(app.getUserPrefs())
        private val startAddress = when (strategy) {
            is AddressChooseStrategy.Choosable.ChooseAddress -> strategy.address
            is AddressChooseStrategy.EnterManually -> strategy.address
            is AddressChooseStrategy.Choosable.Unspecified -> null
        }
        val addressHolder = AddressHolder(
            startAddress?.let { ValueFullInitialAddressFactory(it, searchDeliveryAddresses) }
                ?: object : AddressFactory {
                    override fun create(): Maybe<FullAddressInfo> = Maybe.empty()
                }
        )
        private val searchPresenter = AddressChooseSearchPresenter(
            AddressChooseSearchStore(
                DefaultSuggestionRetrievementStrategy(AddressSearch(app.getUserPrefs())),
                schedulers,
                mediator,
                searchDeliveryAddresses,
                addressHolder,
                UserUseCase(app.getAuthRepository2()),
            ),
            app.getAnalytics(),
        )

        override fun addressChoosePresenter() = AddressChoosePresenter()
        override fun mapOptionsProvider() = MapOptionsProvider(schedulers)
        override fun addressChooseMapPresenter() = AddressChooseMapPresenter()
        override fun addressChooseSearchPresenter() = searchPresenter
    }

    companion object {
        private const val ARG_STRATEGY = "strategy"

        fun create(strategy: AddressChooseStrategy) = AddressChooseFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_STRATEGY, strategy) }
        }
    }
}
