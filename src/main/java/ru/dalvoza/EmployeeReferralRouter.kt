package ru.dalvoza

/** The referral sharing screens' router, under the name the screens that open them import. */
typealias EmployeeReferralRouter = ReferralScreens
