package com.app.sportydy.function.home.bean;

/**
 * Posted when a traveller was added or changed, so traveller lists reload.
 */
public class TravelEvent {
}
