/*
 * Defers focusing one shop's marker on the fragment's map, with or without animation.
 */
package ru.dalvoza.shops

class ShopFocusRunnable(val fragment: ShopsFragment, val shopId: String, val animate: Boolean) : Runnable {
    override fun run() {
        fragment.cvShopMap.focusMarker(shopId, animate)
    }
}
