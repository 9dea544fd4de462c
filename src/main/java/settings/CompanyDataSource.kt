package settings

/** Keeps the id of the company the employee works for now (null before one is chosen). */
interface CompanyDataSource {

    fun getCompany(): String?

    fun setCompany(companyId: String?)
}
