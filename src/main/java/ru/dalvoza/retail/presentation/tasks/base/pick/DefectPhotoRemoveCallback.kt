package ru.dalvoza.retail.presentation.tasks.base.pick

import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController

class DefectPhotoRemoveCallback(private val holder: DefectItemAdapter.DefectViewHolder) : DefectDetailsController.OnPhotoClickListener {
    override fun onPhotoClick(photoPosition: Int) {
        // Adds the holder position and the bound item to the photo position from the controller.
        holder.callback.onPhotoClick(holder.bindingAdapterPosition, holder.item, photoPosition)
    }
}
