/*
 * Pulls the item list out of a loaded page so that later steps get only the items.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.common.Page

private object ItemsSelector : (Page<*>) -> List<*> {
    override fun invoke(page: Page<*>): List<*> = page.items
}
