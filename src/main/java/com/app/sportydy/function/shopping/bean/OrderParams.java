/*
 * Collects order submission parameters and turns them into a string map through genParamMap.
 */
package com.app.sportydy.function.shopping.bean;

import java.util.HashMap;
import java.util.Map;

public final class OrderParams {
    /**
     * Defaults to "0" and is always put in the map; if it is set to null, String.valueOf produces
     * the text "null".
     */
    private String cartId = "0";
    private String message;
    private Integer couponId;
    private String addressId;

    public final Map<String, String> genParamMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cartId", String.valueOf(this.cartId));
        // The optional fields are added only when non-null. With cartId "0", couponId 5 and the
        // others null, the map is {cartId=0, couponId=5}.
        String message = this.message;
        if (message != null) {
            map.put("message", message);
        }

        Integer couponId = this.couponId;
        if (couponId != null) {
            map.put("couponId", String.valueOf(couponId));
        }

        String addressId = this.addressId;
        if (addressId != null) {
            map.put("addressId", addressId);
        }

        // A new HashMap is built on each call, so callers may change it without affecting this
        // object.
        return map;
    }

    public final String getAddressId() {
        return this.addressId;
    }

    public final String getCartId() {
        return this.cartId;
    }

    public final Integer getCouponId() {
        return this.couponId;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public final void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public final void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
