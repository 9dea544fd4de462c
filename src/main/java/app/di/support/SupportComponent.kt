package app.di.support

import ru.dalvoza.design.supportcase.presentation.SupportCaseViewModelImpl

/** The support-case component as its graph ([ComponentImpl]) hands it out: the view model's factory. */
interface SupportComponent {
    val supportCaseFactory: SupportCaseViewModelImpl.Factory
}
