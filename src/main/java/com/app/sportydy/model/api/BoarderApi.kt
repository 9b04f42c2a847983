/*
 * Exposes passenger deletion and passenger-list lookup on ApiService. Both methods use !!, so a
 * null inherited api throws NullPointerException at call time rather than returning null.
 */
package com.app.sportydy.model.api

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.app.sportydy.function.ticket.bean.ResultData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class BoarderApi : BaseModel<ApiService>() {

    fun fetchBoarderResult(passenger_id: Int): Observable<ResultData> {
        // passenger_id is passed unchanged; zero or negative ids are not rejected here.
        return api!!.deletePassenger(passenger_id)
    }

    fun fetchBoarderInfo(uid: Int): Observable<BoarderInfoData> {
        // uid goes straight to getPassengerList, with no range check.
        return api!!.getPassengerList(uid)
    }

}
