package qa

/** The current company store of settings.CompanyDataSource, under the name these files import. */
typealias CompanyDataSource = settings.CompanyDataSource
