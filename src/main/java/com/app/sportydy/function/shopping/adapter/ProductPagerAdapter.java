/*
 * Feeds a fragment pager from a list: getItem returns the fragment at a position and getCount
 * returns the list's size.
 */
package com.app.sportydy.function.shopping.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class ProductPagerAdapter
  extends FragmentPagerAdapter
{

  private List<? extends Fragment> fragments;

  @Override
  public Fragment getItem(int position) {
    return this.fragments.get(position);
  }

  @Override
  public int getCount() {
    return this.fragments.size();
  }

  protected ProductPagerAdapter() {
    super(null);
  }
}
