/*
 * Callbacks from grid cells: dismiss carries a chosen city with its position, and locate requests
 * relocation.
 */
package com.app.sportydy.custom.view.citypicker.adapter;

import com.app.sportydy.custom.view.citypicker.model.City;

public interface InnerListener {
  void dismiss(int pos, City data);

  void locate();
}
