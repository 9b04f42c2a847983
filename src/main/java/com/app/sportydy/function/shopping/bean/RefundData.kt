package com.app.sportydy.function.shopping.bean

import java.io.Serializable

/**
 * 退单
 */
data class RefundData( var addTime:String?,
                       var approveMsg:String?,
                       var approveTime:String?,
                       var id :Int,
                       var orderId:Int,
                       var orderSn:String?,
                       var picUrls:MutableList<String>?,
                       var refundApplyAmount:Float,
                       var refundReason:String?,
                       var refundSn:String?,
                       var refundTime:String?,
                       var refundType:Int,
                       var sourceOrderStatus:Int,
                       var status:Int,
                       var updateTime:String?,
                       var userId:Int ):Serializable
