package com.app.sportydy.function.hotel.bean;

/** A hotel policy entry of the hotel detail; the app reads none of its fields. */
public class PolicyListData {
}
