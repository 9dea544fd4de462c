/*
 * Shows the check's cart as text rows and lets the employee reprice it for shop pickup by applying
 * or removing a promo code or switching bonus spending. The cart is held in a local variable that
 * every click handler reads and that each successful pricing replaces. After each replacement,
 * show redraws the rows and publishes the cart through pricedCart. Pricing calls are observed on
 * the main scheduler, collected in a CompositeDisposable and cleared with the view. Without a
 * ComponentHolder instance only the list is shown and no pricing actions are wired.
 */
package ru.dalvoza.retail.presentation.check.cart

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import ru.dalvoza.cart.bonus.SpendBonusesContent
import ru.dalvoza.cart.bonus.SpendBonusesState
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.presentation.cart.CartPromoCodeApplier
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.retail.R

/**
 * The check's cart as it was priced: one row per product line (name, size × count, price) and the
 * total. Arguments: "cart" ([Cart]). Opened by OrderRouter.createCartFragment.
 */
class CheckCartFragment : Fragment(R.layout.fragment_check_cart) {

    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A var because the click handlers below swap in each newly priced cart, so the next
        // action starts from the latest prices and codes.
        var cart = requireArguments().getParcelable<Cart>(ARG_CART)
            ?: throw IllegalStateException("Argument $ARG_CART required")
        view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.checkCartToolbar)?.setTitle(R.string.check_cart_title)
        view.findViewById<RecyclerView>(R.id.checkCartRecyclerView)?.layoutManager = LinearLayoutManager(requireContext())
        show(view, cart)
        // A promo code is applied by the cart's applier, for the check's pickup in the shop.
        val graph = ComponentHolder.instance ?: return
        val applier = CartPromoCodeApplier(requireContext(), CartUseCase(graph.getCartRepository()))
        val code = view.findViewById<EditText>(R.id.checkCartPromoCode)!!.also { it.isVisible = true }
        view.findViewById<View>(R.id.checkCartApplyPromoCode)!!.also { it.isVisible = true }.setOnClickListener {
            // The typed code is trimmed before it is sent; success replaces the cart and redraws,
            // while a failure result or an error shows a long toast.
            disposables += applier.apply(cart, CartDeliveryType.PICKUP_RETAIL, code.text.toString().trim())
                .observeOn(graph.schedulers().mainScheduler)
                .subscribe({ result ->
                    when (result) {
                        is CartPromoCodeApplier.ApplyResult.Success -> { cart = result.cart; show(view, cart) }
                        is CartPromoCodeApplier.ApplyResult.Failure -> toast(result.errorMessage)
                    }
                }, { toast(it.message.orEmpty()) })
        }
        // The cart priced again for the shop pickup: without a code, or with bonuses spent or not.
        val reprice = { codes: List<String>, useBonuses: Boolean? ->
            disposables += CartUseCase(graph.getCartRepository()).execute(CartUseCase.Params(cart.products, codes, true, useBonuses))
                .observeOn(graph.schedulers().mainScheduler)
                .subscribe({ cart = it; show(view, cart) }, { toast(it.message.orEmpty()) })
        }
        view.findViewById<View>(R.id.checkCartRemovePromoCode)!!.also { it.isVisible = true }.setOnClickListener {
            val removed = code.text.toString().trim()
            // Keeps every applied code except the typed one, compared ignoring case, and passes
            // null as the bonus flag. With codes SALE10 and VIP and " sale10 " typed, the cart is
            // repriced with VIP only.
            reprice(cart.promoCodes.map { it.code }.filterNot { it.equals(removed, ignoreCase = true) }, null)
        }
        onSpendBonuses = { spend -> reprice(cart.promoCodes.map { it.code }, spend) }
        // Shown again now that onSpendBonuses is assigned, so the bonus switch is rebuilt with the
        // repricing callback.
        show(view, cart)
    }

    /**
     * Starts as a no-op; show reads it when it builds the bonus switch.
     */
    private var onSpendBonuses: (Boolean) -> Unit = {}

    private fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    /** The lines, the promo-code and bonus discounts the back end gave and the total. */
    private fun show(view: View, cart: Cart) {
        // Every redraw publishes the cart it shows, including the first one taken from the
        // arguments.
        pricedCart.sendResult(this, cart)
        val formatter = ViewFormatter()
        // Rows come in a fixed order: one per product line (unit price times count), then a promo
        // row only if promoDiscount is nonzero, then a bonus row only if bonusDiscountAmount is
        // nonzero, then the total. A zero promo and a 50.0 bonus discount give the lines, the
        // bonus row and the total.
        val rows = cart.products.map { line ->
            val details = getString(R.string.check_product_details, line.quantity.size ?: "", line.quantity.count)
            "${line.product.title}\n$details · ${formatter.formatPrice(line.product.price * line.quantity.count)}"
        } + listOfNotNull(
            cart.promoDiscount.takeIf { it != 0.0 }?.let { getString(R.string.check_cart_promo_discount, cart.promoCodes.joinToString { it.code }, formatter.formatPrice(it)) },
            cart.bonusDiscountAmount.takeIf { it != 0.0 }?.let { getString(R.string.check_cart_bonus_discount, formatter.formatPrice(it)) },
        ) + getString(R.string.check_total, formatter.formatPrice(cart.total))
        // A new adapter each time, since TextRowsAdapter holds a fixed list.
        view.findViewById<RecyclerView>(R.id.checkCartRecyclerView)?.adapter = TextRowsAdapter(rows)
        // The switch to spend the customer's bonuses; the whole card toggles it.
        view.findViewById<ComposeView>(R.id.checkCartBonuses)?.also { it.isVisible = true }?.setContent {
            val state = SpendBonusesState(formatter.formatPrice(cart.bonusDiscountAmount), cart.useBonuses, onSpendBonuses, true)
            // Toggling the card calls onSpendBonuses with the new value, which reprices the cart.
            SpendBonusesContent(state, Modifier.toggleable(cart.useBonuses, onValueChange = onSpendBonuses))
        }
    }

    override fun onDestroyView() {
        // clear disposes pending pricing calls so none can redraw a destroyed view, and it leaves
        // the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val ARG_CART = "cart"

        /** The cart as this screen last priced it (its promo codes and bonuses), for the check's payment. */
        val pricedCart = FragmentResultWrapper<Cart>("check_cart")

        fun newInstance(cart: Cart): CheckCartFragment = CheckCartFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_CART, cart) }
        }
    }
}

/** Rows of plain text (item_check_balance). */
internal class TextRowsAdapter(private val rows: List<String>) : RecyclerView.Adapter<TextRowsAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The row layout's root is cast to TextView, so that layout must consist of a single TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_check_balance, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = rows[position]
    }

    override fun getItemCount(): Int = rows.size
}
