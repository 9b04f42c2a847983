/*
 * Groups payment request values in public mutable fields with no accessors.
 */
package com.app.sportydy.function.hotel.bean;

public class HotelPayRequest {

    public String amount; //订单金额
    public String method;
    public String orderIds;
    public String orderType;
    public String password; //密码
}
