package ru.dalvoza.retail.presentation.tasks.base.pick

import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController

class DefectAddPhotoCallback(private val holder: DefectItemAdapter.DefectViewHolder) : DefectDetailsController.OnEditClickListener {
    override fun onEditClick() {
        // Forwards the edit click with the holder position and the currently bound item.
        holder.callback.onDefectClick(holder.bindingAdapterPosition, holder.item)
    }
}
