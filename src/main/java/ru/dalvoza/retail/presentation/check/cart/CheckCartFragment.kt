package ru.dalvoza.retail.presentation.check.cart

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.retail.R

/**
 * The check's cart as it was priced: one row per product line (name, size × count, price) and the
 * total. Arguments: "cart" ([Cart]). Opened by OrderRouter.createCartFragment.
 */
class CheckCartFragment : Fragment(R.layout.fragment_check_cart) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cart = requireArguments().getParcelable<Cart>(ARG_CART)
            ?: throw IllegalStateException("Argument $ARG_CART required")
        view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.checkCartToolbar)?.setTitle(R.string.check_cart_title)
        val formatter = ViewFormatter()
        val rows = cart.products.map { line ->
            val details = getString(R.string.check_product_details, line.quantity.size ?: "", line.quantity.count)
            "${line.product.title}\n$details · ${formatter.formatPrice(line.product.price * line.quantity.count)}"
        } + getString(R.string.check_total, formatter.formatPrice(cart.total))
        view.findViewById<RecyclerView>(R.id.checkCartRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = TextRowsAdapter(rows)
        }
    }

    companion object {
        const val ARG_CART = "cart"

        fun newInstance(cart: Cart): CheckCartFragment = CheckCartFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_CART, cart) }
        }
    }
}

/** Rows of plain text (item_check_balance). */
internal class TextRowsAdapter(private val rows: List<String>) : RecyclerView.Adapter<TextRowsAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_check_balance, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = rows[position]
    }

    override fun getItemCount(): Int = rows.size
}
