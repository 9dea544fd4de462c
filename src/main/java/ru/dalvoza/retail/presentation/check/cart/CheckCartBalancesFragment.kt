/*
 * Shows one shop's stock for an order's cart as a read-only list. newInstance packs the cart, shop
 * id and balances into the arguments. onViewCreated reads the shop id into the toolbar title and
 * turns each balance into one text row for TextRowsAdapter.
 */
package ru.dalvoza.retail.presentation.check.cart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.ShopBalance
import ru.dalvoza.retail.R

/**
 * The stock one shop holds for the cart of an order being placed: one row per barcode with its
 * count. Arguments: "cart" ([Cart]), "shop_id", "balances" ([ShopBalance] list). Opened by
 * OrderRouter.createBalancesFragment.
 */
class CheckCartBalancesFragment : Fragment(R.layout.fragment_check_cart) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing shop id or balance list becomes empty rather than crashing, giving a blank id
        // in the title or no rows.
        val shopId = args.getString(ARG_SHOP_ID).orEmpty()
        val balances = args.getParcelableArrayList<ShopBalance>(ARG_BALANCES).orEmpty()
        view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.checkCartToolbar)
            ?.setTitle(getString(R.string.check_cart_balances_title, shopId))
        // One row per balance, filled with its barcode and count, in the order of the argument
        // list.
        val rows = balances.map { getString(R.string.check_cart_balance, it.barcode, it.balance) }
        view.findViewById<RecyclerView>(R.id.checkCartRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = TextRowsAdapter(rows)
        }
    }

    companion object {
        const val ARG_CART = "cart"
        const val ARG_SHOP_ID = "shop_id"
        const val ARG_BALANCES = "balances"

        fun newInstance(cart: Cart, shopId: String, balances: List<ShopBalance>): CheckCartBalancesFragment =
            CheckCartBalancesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CART, cart)
                    putString(ARG_SHOP_ID, shopId)
                    // Copied into an ArrayList, the type the Bundle's parcelable-list setter
                    // takes.
                    putParcelableArrayList(ARG_BALANCES, ArrayList(balances))
                }
            }
    }
}
