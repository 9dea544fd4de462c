package appinfo

/** Where the cart's products come from: the catalogue back end, or the retail CRM of the point of sale. */
enum class Software {
    Catalog,
    RetailCrm,
}
