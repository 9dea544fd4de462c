/*
 * Pairs one cart product with its list of balances, both kept as given.
 */
package delivery2

import app.tasks.Balance
import ru.dalvoza.domain.cart.CartProduct

class CartItem(balances: List<Balance>, cartProduct: CartProduct) {

    val cartProduct = cartProduct

    val balances = balances
}
