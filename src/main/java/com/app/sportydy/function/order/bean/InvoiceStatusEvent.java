/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.app.sportydy.function.order.bean;

public class InvoiceStatusEvent {
}
