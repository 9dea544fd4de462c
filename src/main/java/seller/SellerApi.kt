package seller

/** The sellers endpoints of di.SellersApi, under the name these files import. */
typealias SellerApi = di.SellersApi
