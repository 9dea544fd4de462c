package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Mixes required and optional fields. The id, both names, the three contact fields and psrn are
 * lateinit and throw if read while absent. The rest are nullable. Everything is private, so the
 * class only carries data through JSON.
 */
internal class LegalEntity {
    @JsonName("id")
    private lateinit var id: String

    @JsonName("name")
    private lateinit var name: String

    @JsonName("short_name")
    private lateinit var shortName: String

    @JsonName("display_name")
    private var displayName: String? = null

    @JsonName("fee_percent")
    private var feePercent: Int? = null

    @JsonName("vat_rate")
    private var vatRate: Int? = null

    @JsonName("type")
    private var type: String? = null

    @JsonName("ownership_form")
    private var ownershipForm: String? = null

    @JsonName("tax_system")
    private var taxSystem: String? = null

    @JsonName("contact_phone")
    private lateinit var contactPhone: String

    @JsonName("contact_address")
    private lateinit var contactAddress: String

    @JsonName("contact_email")
    private lateinit var contactEmail: String

    @JsonName("tin")
    private var tin: String? = null

    @JsonName("kpp")
    private var kpp: String? = null

    @JsonName("psrn")
    private lateinit var psrn: String
}
