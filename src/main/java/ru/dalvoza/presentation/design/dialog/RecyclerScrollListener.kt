package ru.dalvoza.presentation.design.dialog

import androidx.recyclerview.widget.RecyclerView

/**
 * Обрабатывает прокрутку внутри [RecyclerView] и позволяет перетащить шторку вниз,
 * только когда, скролл прокручен в самое начало списка.
 */
class RecyclerScrollListener(
    private val view: RecyclerView,
    private val behaviour: AlertBottomSheetBehaviour<*>,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // An offset of 0 means the list is at its top; any scroll down blocks dragging the sheet.
        behaviour.canDrag = view.computeVerticalScrollOffset() == 0
    }
}
