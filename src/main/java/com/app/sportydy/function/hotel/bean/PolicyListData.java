package com.app.sportydy.function.hotel.bean;

import java.io.Serializable;

/**
 * One policy entry of a hotel in the detail response. No screen reads its fields.
 */
public class PolicyListData implements Serializable {
}
