/*
 * Requests one room's detail from ApiService, keyed by both hotel id and room id.
 */
package com.app.sportydy.api.hotel

import com.app.sportydy.function.hotel.bean.RoomInfoData
import com.miteria.common.baseUI.BaseModel
import com.app.sportydy.api.ApiService
import io.reactivex.Observable

class RoomInfoApi: BaseModel<ApiService>() {

    //fetchRoomInfo
    fun fetchRoomInfo(hotel_id:String, room_id:String): Observable<RoomInfoData>?{
        // Argument order matters: hotel_id goes first, then room_id; the result is null if there
        // is no service.
        return getService()?.getHotelRoomDetail(hotel_id, room_id)
    }

}
