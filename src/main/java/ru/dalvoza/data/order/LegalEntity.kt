/*
 * Holds a legal entity read from JSON: its id and names, fee and VAT figures, type, ownership
 * form, tax system, contacts, and its tin, kpp and psrn values. Every field is private and has no
 * accessor.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

internal class LegalEntity {
    @SerializedName("id")
    private lateinit var id: String

    @SerializedName("name")
    private lateinit var name: String

    @SerializedName("short_name")
    private lateinit var shortName: String

    @SerializedName("display_name")
    private var displayName: String? = null

    /**
     * Because this is a nullable Int, a missing or null fee stays null and does not become 0; the
     * same holds for vatRate.
     */
    @SerializedName("fee_percent")
    private var feePercent: Int? = null

    @SerializedName("vat_rate")
    private var vatRate: Int? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("ownership_form")
    private var ownershipForm: String? = null

    @SerializedName("tax_system")
    private var taxSystem: String? = null

    /**
     * The contact fields and psrn are lateinit, so a key missing from the JSON leaves them unset.
     */
    @SerializedName("contact_phone")
    private lateinit var contactPhone: String

    @SerializedName("contact_address")
    private lateinit var contactAddress: String

    @SerializedName("contact_email")
    private lateinit var contactEmail: String

    @SerializedName("tin")
    private var tin: String? = null

    @SerializedName("kpp")
    private var kpp: String? = null

    @SerializedName("psrn")
    private lateinit var psrn: String
}
