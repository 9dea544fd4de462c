package ru.dalvoza.domain.order.employee

import dagger.internal.Factory
import javax.inject.Provider
import logging.Logger2
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.profile.employee.EmployeeProfileLoader

/**
 * Builds IsPelnelinRegistrationRequired from five providers. The constructor only stores them as
 * Provider, so nothing is resolved until get() runs.
 */
class EmployeeAccessFactory(
    maybeRegisterTwoCanUser: Provider<EmployeeProfileLoader>,
    getPelnelinAccessCode: Provider<EmployeeDeliveryTracker>,
    is2CanPelneLinAppInstalled: EmployeeCommonHolderFactory,
    logger: Provider<Logger2>,
    dispatchers: Provider<RxHolder>,
) : Factory<IsPelnelinRegistrationRequired> {
    private val maybeRegisterTwoCanUser: Provider<EmployeeProfileLoader> = maybeRegisterTwoCanUser
    private val getPelnelinAccessCode: Provider<EmployeeDeliveryTracker> = getPelnelinAccessCode
    private val is2CanPelneLinAppInstalled: Provider<EmployeeCommonHolder> = is2CanPelneLinAppInstalled
    private val logger: Provider<Logger2> = logger
    private val dispatchers: Provider<RxHolder> = dispatchers

    /**
     * Every call builds a new instance and calls get() on each provider again. The argument order
     * must match the IsPelnelinRegistrationRequired constructor.
     */
    override fun get() = IsPelnelinRegistrationRequired(
        maybeRegisterTwoCanUser.get(),
        getPelnelinAccessCode.get(),
        is2CanPelneLinAppInstalled.get(),
        logger.get(),
        dispatchers.get(),
    )

    companion object {
        // JvmStatic lets Java callers call create without going through Companion.
        @JvmStatic
        fun create(
            maybeRegisterTwoCanUser: Provider<EmployeeProfileLoader>,
            getPelnelinAccessCode: Provider<EmployeeDeliveryTracker>,
            is2CanPelneLinAppInstalled: EmployeeCommonHolderFactory,
            logger: Provider<Logger2>,
            dispatchers: Provider<RxHolder>,
        ): EmployeeAccessFactory = EmployeeAccessFactory(
            maybeRegisterTwoCanUser,
            getPelnelinAccessCode,
            is2CanPelneLinAppInstalled,
            logger,
            dispatchers,
        )
    }
}
