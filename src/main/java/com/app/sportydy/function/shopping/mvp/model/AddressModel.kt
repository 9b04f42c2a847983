/*
 * Exposes the user's address list request, keyed by user id, as an Observable, or null when api is
 * null.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.AddressResponce
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class AddressModel : BaseModel<ApiService>() {
    fun fetchAddress(uid :String): Observable<AddressResponce>? {
        return api?.getAddressList(uid)
    }
}
