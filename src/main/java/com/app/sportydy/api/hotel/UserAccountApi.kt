/*
 * Fetches the account for a numeric user id through ApiService; the !! throws NullPointerException
 * if getService() returns null.
 */
package com.app.sportydy.api.hotel

import com.app.sportydy.function.ticket.bean.UserAccountData
import com.miteria.common.baseUI.BaseModel
import com.app.sportydy.api.ApiService
import io.reactivex.Observable

class UserAccountApi:BaseModel<ApiService>(){

    fun fetchUserAccount(userId:Int):Observable<UserAccountData>{
        return getService()?.getUserAccount(userId)!!
    }

}
