/*
 * A process-wide employee switch that SessionStorageProvider reads each time it builds storage.
 */
package app.di

/**
 * see [SessionStorageProvider]
 */
class EmployeeFlags {
    companion object {
        @JvmField
        var isEmployee: Boolean = false
    }
}
