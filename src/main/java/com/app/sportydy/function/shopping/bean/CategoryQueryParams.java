/*
 * Query holder with one id, which each new instance presets to "1004" before any setter call.
 */
package com.app.sportydy.function.shopping.bean;

public final class CategoryQueryParams {

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    private String id;


    {
        this.id = "1004";
    }
}
