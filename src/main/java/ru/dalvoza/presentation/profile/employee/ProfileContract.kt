package ru.dalvoza.presentation.profile.employee

/** Contract names of the employee profile screen. */
interface ProfileContract {
    interface Presenter {
        /**
         * How the employee is (re)loaded: INITIAL shows the loader, MANUAL_REFRESH is the user's
         * pull to refresh, SILENT fails without showing the error, NONE means no request runs.
         */
        enum class GetUserStrategy {
            NONE,
            INITIAL,
            MANUAL_REFRESH,
            SILENT,
        }
    }
}
