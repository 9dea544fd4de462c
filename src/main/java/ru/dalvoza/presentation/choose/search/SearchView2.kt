/*
 * Moxy view contract for address search. Loading state and suggestions are kept as the latest
 * command and replayed on reattach, while errors, selections, confirmation dialogs and keyboard
 * hiding run once.
 */
package ru.dalvoza.presentation.choose.search

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.dalvoza.domain.order.FullAddressInfo
import app.search.SuggestionItem

@AddToEndSingle
interface SearchView2 : MvpView {

    fun setLoading(show: Boolean)

    fun showSuggestions(suggestions: List<SuggestionItem>)

    @OneExecution
    fun showError(message: String)

    @OneExecution
    fun showAddressSelected(address: FullAddressInfo)

    @OneExecution
    fun showMaybeConfirmChosenAddressDialog(address: FullAddressInfo)

    @OneExecution
    fun hideKeyboard()
}
