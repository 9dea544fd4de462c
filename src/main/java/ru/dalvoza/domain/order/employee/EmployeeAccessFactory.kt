package ru.dalvoza.domain.order.employee

import di.InstanceFactory
import di.InstanceProvider
import inject.Provider2
import logging.Logger2
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.profile.employee.EmployeeProfileLoader

/**
 * Builds IsPelnelinRegistrationRequired from five providers. The constructor only stores them as
 * Provider2, so nothing is resolved until get() runs.
 */
class EmployeeAccessFactory(
    maybeRegisterTwoCanUser: InstanceProvider<EmployeeProfileLoader>,
    getPelnelinAccessCode: InstanceProvider<EmployeeDeliveryTracker>,
    is2CanPelneLinAppInstalled: EmployeeCommonHolderFactory,
    logger: InstanceProvider<Logger2>,
    dispatchers: InstanceProvider<RxHolder>,
) : InstanceFactory<IsPelnelinRegistrationRequired> {
    private val maybeRegisterTwoCanUser: Provider2<EmployeeProfileLoader> = maybeRegisterTwoCanUser
    private val getPelnelinAccessCode: Provider2<EmployeeDeliveryTracker> = getPelnelinAccessCode
    private val is2CanPelneLinAppInstalled: Provider2<EmployeeCommonHolder> = is2CanPelneLinAppInstalled
    private val logger: Provider2<Logger2> = logger
    private val dispatchers: Provider2<RxHolder> = dispatchers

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
            maybeRegisterTwoCanUser: InstanceProvider<EmployeeProfileLoader>,
            getPelnelinAccessCode: InstanceProvider<EmployeeDeliveryTracker>,
            is2CanPelneLinAppInstalled: EmployeeCommonHolderFactory,
            logger: InstanceProvider<Logger2>,
            dispatchers: InstanceProvider<RxHolder>,
        ): EmployeeAccessFactory = EmployeeAccessFactory(
            maybeRegisterTwoCanUser,
            getPelnelinAccessCode,
            is2CanPelneLinAppInstalled,
            logger,
            dispatchers,
        )
    }
}
