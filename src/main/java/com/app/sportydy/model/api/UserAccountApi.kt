/*
 * Fetches account data for one user id via getUserAccount; !! makes a null inherited api throw,
 * keeping the return type non-null.
 */
package com.app.sportydy.model.api

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.UserAccountData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class UserAccountApi : BaseModel<ApiService>() {

    fun fetchUserAccount(user_id: Int): Observable<UserAccountData> {
        return api!!.getUserAccount(user_id)
    }

}
