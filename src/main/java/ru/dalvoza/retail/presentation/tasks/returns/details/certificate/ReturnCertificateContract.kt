package ru.dalvoza.retail.presentation.tasks.returns.details.certificate

/**
 * Names shared by the return certificate screen's view and presenter.
 */
interface ReturnCertificateContract {

    /**
     * Where a certificate photo comes from; the picker lists them in this order.
     */
    enum class PhotoSource {
        GALLERY,
        CAMERA,
    }
}
