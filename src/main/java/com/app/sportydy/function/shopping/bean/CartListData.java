/*
 * Response envelope for the cart list: errno and errmsg sit beside a DataBean. The DataBean holds
 * the store groups, each containing its goods, and a CartTotalBean of counts and amounts for the
 * whole cart.
 */
package com.app.sportydy.function.shopping.bean;

import java.util.List;

/**
 * 类功能描述：CartListData
 */
public class CartListData {


	private DataBean data;
	private String errmsg;
	private int errno;

	public DataBean getData() {
		return data;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public int getErrno() {
		return errno;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	/**
	 * Either field stays null until set, so code reading the totals or the groups has to check
	 * each one.
	 */
	public static class DataBean {

		private CartTotalBean cartTotal;
		private List<BrandCartgoodsBean> brandCartgoods;


		public List<BrandCartgoodsBean> getBrandCartgoods() {
			return this.brandCartgoods;
		}

		public CartTotalBean getCartTotal() {
			return this.cartTotal;
		}

		public void setBrandCartgoods(List<BrandCartgoodsBean> brandCartgoods) {
			this.brandCartgoods = brandCartgoods;
		}

		public void setCartTotal(CartTotalBean cartTotal) {
			this.cartTotal = cartTotal;
		}

		public static class CartTotalBean {

			/**
			 * The amount fields are double and float, but their setters take int, so a value
			 * stored through a setter is whole; for example, 12 becomes 12.0. All four totals
			 * start at 0.
			 */
			private double checkedGoodsAmount = 0;
			private int goodsCount = 0;
			private int checkedGoodsCount = 0;
			private float goodsAmount = 0;

			public double getCheckedGoodsAmount() {
				return checkedGoodsAmount;
			}

			public int getCheckedGoodsCount()
			{
				return this.checkedGoodsCount;
			}

			public float getGoodsAmount() {
				return goodsAmount;
			}

			public int getGoodsCount() {
				return this.goodsCount;
			}

			public void setCheckedGoodsAmount(int checkedGoodsAmount) {
				this.checkedGoodsAmount = checkedGoodsAmount;
			}

			public void setCheckedGoodsCount(int checkedGoodsCount) {
				this.checkedGoodsCount = checkedGoodsCount;
			}

			public void setGoodsAmount(int goodsAmount) {
				this.goodsAmount = goodsAmount;
			}

			public void setGoodsCount(int goodsCount) {
				this.goodsCount = goodsCount;
			}
		}

	}



}
