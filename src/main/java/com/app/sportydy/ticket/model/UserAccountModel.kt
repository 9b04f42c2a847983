/*
 * Fetches account data for a user id through getUserAccount; the !! throws NullPointerException
 * when apiEngine() returns null.
 */
package com.app.sportydy.ticket.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.UserAccountData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class UserAccountModel : BaseModel<ApiService>() {
    fun fetchUserAccount(id: Int): Observable<UserAccountData> {
        return apiEngine()?.getUserAccount(id)!!
    }
}
