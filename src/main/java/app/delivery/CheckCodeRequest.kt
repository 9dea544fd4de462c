package app.delivery

import json.JsonName

/**
 * Body for DeliveryApi.checkCode; code is private and reaches only the JSON.
 */
internal class CheckCodeRequest(
    @JsonName("code") private val code: String,
)
