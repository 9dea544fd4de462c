package details

/** The delivery-address screen's four detail lines (flat, entrance, floor, comment) as the address details hold them. */
fun AddressDetails(firstLine: String, secondLine: String, thirdLine: String, note: String) =
    app.address.AddressDetails(apartment = firstLine, entrance = secondLine, floor = thirdLine, comment = note)
