/*
 * Wraps the address delete and save requests of ApiService as RxJava Observables, forwarding each
 * parameter object unchanged.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.AddressParams
import com.app.sportydy.function.shopping.bean.DeleteAddressParams
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class AddressEditModel : BaseModel<ApiService>(){
    /**
     * Returns null instead of a stream when the base model's api is null, so callers must handle a
     * null Observable.
     */
    fun deleteAddress(adress : DeleteAddressParams): Observable<SimpleResponce>? {
        return api?.deleteAddress(adress)
    }

    fun saveAddress(adress : AddressParams) : Observable<SimpleResponce>?{
        return api?.saveAddress(adress)
    }
}
