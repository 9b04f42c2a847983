package com.app.sportydy.function.home.bean;

/**
 * Posted when an address was added or changed, so address lists reload.
 */
public class AddressEvent {
}
