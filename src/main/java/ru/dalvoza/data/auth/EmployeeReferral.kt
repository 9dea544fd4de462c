package ru.dalvoza.data.auth

class EmployeeReferral {
    @field:r7.b_2("link")
    var link: String? = null
        private set

    /**
     * 0 when absent; the mapper also uses 0 when the whole object is missing.
     */
    @field:r7.b_2("ttl")
    var ttl: Long = 0
        private set
}
