package com.app.sportydy.payment;

/**
 * Posted by PaymentManager when a payment attempt ends.
 */
public class PayStatusEvent {
    // 充值订单成功为0，失败-1，取消-2
    public int status = -1;

    public PayStatusEvent(int status){
        this.status = status;
    }

    public PayStatusEvent(int status,String id){
        this.status = status;
    }


}
