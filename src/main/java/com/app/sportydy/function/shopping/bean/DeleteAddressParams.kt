package com.app.sportydy.function.shopping.bean

/**
 * Body of the address delete request.
 */
class DeleteAddressParams {
    var id: String? = null
    var userId: String? = null
}
