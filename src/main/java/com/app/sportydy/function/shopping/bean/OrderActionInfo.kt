/*
 * Builds the action-bar state for one order from either an order-detail response or an order-list
 * item. Each constructor puts the order id and order number into lists that hold at most one
 * entry. It then copies the paid price and the raw status. The status goes through three lookups
 * that give a status label and up to two button labels.
 */
package com.app.sportydy.function.shopping.bean

import com.app.sportydy.constant.OrderStatusConstants

class OrderActionInfo {
    var orderId: ArrayList<String>? = null         //订单id
    var orderSn: ArrayList<String>? = null         //订单号
    var price: String? = null           //应付金额
    var actionType: String? = null         //状态
    var action1Name: String? = null                                     //第一个按钮
    var action2Name: String? = null                                        //第二个按钮
    var orderStatusText: String? = null                                    //订单状态名称

    var refundOrderId: String? = null                                        //退款用
    /**
     * Every field is read through orderInfo, so if orderInfo is null both lists stay empty and all
     * labels are null. This path never sets refundOrderId.
     */
    constructor (data: OrderDetailResponce.OrderDetailData){
        orderId = ArrayList<String>()
        orderSn = ArrayList<String>()
        data.orderInfo?.id?.let { orderId?.add(it) }
        data.orderInfo?.orderSn?.let { orderSn?.add(it) }
        price = data.orderInfo?.actualPrice
        actionType = data.orderInfo?.orderStatus
        action1Name = getAction1Name(data.orderInfo?.orderStatus)
        action2Name = getAction2Name(data.orderInfo?.orderStatus)
        orderStatusText = getStatusName(data.orderInfo?.orderStatus)
    }

    constructor (data: OrderResponce.Data.OrderData){
        orderId = ArrayList<String>()
        orderSn = ArrayList<String>()

        // Only the list-item constructor fills refundOrderId, using the same id that goes into
        // orderId.
        data.id?.let {
            orderId?.add(it)
            refundOrderId = it
        }
        data.orderSn?.let { orderSn?.add(it) }
        price = data.actualPrice
        actionType = data.orderStatus
        action1Name = getAction1Name(data.orderStatus)
        action2Name = getAction2Name(data.orderStatus)
        orderStatusText = getStatusName(data.orderStatus)
    }

    //状态名称
    fun getStatusName(status: String?): String?{
        // A status that matches none of the five constants gets a null label, the same as in both
        // button lookups.
        if (status == OrderStatusConstants.Companion.unpaid()){
            return "待付款"
        } else if (status == OrderStatusConstants.Companion.toShip()){
            return "待发货"
        } else if (status == OrderStatusConstants.Companion.toReceive()){
            return "待收货"
        } else if (status == OrderStatusConstants.Companion.completed()){
            return "已完成"
        } else if (status == OrderStatusConstants.Companion.cancelled()){
            return "已取消"
        }
        return null
    }

    //根据状态返回第一个按钮名称
    fun getAction1Name(status: String?): String?{
        if (status == OrderStatusConstants.Companion.unpaid()){
            return "去付款"
        } else if (status == OrderStatusConstants.Companion.toShip()){
            return "申请退款"
        } else if (status == OrderStatusConstants.Companion.toReceive()){
            return "申请退款"
        } else if (status == OrderStatusConstants.Companion.completed()){
            return "开发票"
        } else if (status == OrderStatusConstants.Companion.cancelled()){
            return "删除订单"
        }
        return null
    }

    //根据状态返回第二个按钮名称
    fun getAction2Name(status: String?): String?{
        if (status == OrderStatusConstants.Companion.unpaid()){
            return "取消订单"
        } else if (status == OrderStatusConstants.Companion.toShip()){
            // toShip has no second button, and cancelled falls through to the final null, so a
            // cancelled order shows only its first action.
            return null
        } else if (status == OrderStatusConstants.Companion.toReceive()){
            return "确认收货"
        } else if (status == OrderStatusConstants.Companion.completed()){
            return "删除订单"
        }
        return null
    }

}
