/*
 * Callback contract that hands a RoomInfoData result to a BaseView implementation.
 */
package com.app.sportydy.hotel.roominfo

import com.app.sportydy.function.hotel.bean.RoomInfoData
import com.miteria.common.baseUI.BaseView

interface RoomInfoView : BaseView {
    fun showRoomInfo(roomInfo: RoomInfoData)
}
