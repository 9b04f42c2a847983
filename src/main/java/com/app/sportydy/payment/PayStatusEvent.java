/*
 * Payment outcome event carrying a status code and, optionally, the order ids.
 */
package com.app.sportydy.payment;

public class PayStatusEvent {
    // 充值订单成功为0，失败-1，取消-2
    public int status = -1;
    // 订单号（多个以逗号分隔），未给出时为 null
    public String id;

    /**
     * The id stays null with this constructor.
     */
    public PayStatusEvent(int status){
        this.status = status;
    }

    public PayStatusEvent(int status,String id){
        this.status = status;
        this.id = id;
    }


}
