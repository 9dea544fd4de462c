/*
 * Forwards taps in the defect list to the presenter. A row tap goes to onItemClick, and a photo
 * tap goes with its step to onItemCountChanged; the list position is dropped.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

class PickItemClickListener(
    private val fragment: BasePickProductFragment<*>
) : DefectItemAdapter.DefectClickListener {

    override fun onDefectClick(position: Int, item: DefectItemAdapter.DefectItem) {
        fragment.presenter.onItemClick(item)
    }

    override fun onPhotoClick(position: Int, item: DefectItemAdapter.DefectItem, step: Int) {
        fragment.presenter.onItemCountChanged(item, step)
    }
}
