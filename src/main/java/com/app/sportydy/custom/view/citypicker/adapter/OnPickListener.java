/*
 * Picker outcome callbacks: a picked city with its position, a locate request, or cancellation.
 */
package com.app.sportydy.custom.view.citypicker.adapter;

import com.app.sportydy.custom.view.citypicker.model.City;

/**
 * @Title: 点击监听
 */
public interface OnPickListener {

  void onPick(int position, City data);

  void onLocate();

  void onCancel();

}
