/*
 * Carries id and userId as strings. Neither is checked, so one that is never set stays null.
 */
package com.app.sportydy.function.shopping.bean;

/** Request body of deleting an address. */
public class DeleteAddressParams {
    private String id;
    private String userId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
