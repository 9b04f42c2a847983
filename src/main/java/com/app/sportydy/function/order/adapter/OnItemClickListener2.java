/*
 * Callback interface that reports a click as a type string plus an item position.
 */
package com.app.sportydy.function.order.adapter;

public interface OnItemClickListener2 {
    void onItemClick(String type, int position);

}
