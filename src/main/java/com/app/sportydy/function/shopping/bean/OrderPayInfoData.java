/*
 * Response envelope for order payment information, holding an error number, an error message and a
 * DataBean payload. The payload holds the recipient's name, address and phone, the total prices,
 * the goods in the order and a list of order serial numbers. Each level is a plain holder: setters
 * assign and getters return the stored value, with no checks or derived fields.
 */
package com.app.sportydy.function.shopping.bean;

import java.util.List;

public class OrderPayInfoData {

    /**
     * No method here reads errno, so callers decide from it whether data is present.
     */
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

    public static class DataBean {

        /**
         * The recipient fields are kept as plain strings, with no formatting applied.
         */
        private String address;
        private String consignee;
        private String mobile;
        /**
         * The three totals are floats stored as given; nothing here sums orderGoods to check them.
         */
        private float totalActualPrice;
        private float totalFreightPrice;
        private float totalGoodsPrice;
        private List<OrderGoodsBean> orderGoods;
        /**
         * A list rather than a single serial number, so one payload can carry several.
         */
        private List<String> orderSns;

        public String getAddress() {
            return address;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public List<String> getOrderSns() {
            return orderSns;
        }

        public float getTotalActualPrice() {
            return totalActualPrice;
        }

        public float getTotalFreightPrice() {
            return totalFreightPrice;
        }

        public float getTotalGoodsPrice() {
            return totalGoodsPrice;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
            this.orderGoods = orderGoods;
        }

        public void setOrderSns(List<String> orderSns) {
            this.orderSns = orderSns;
        }

        public void setTotalActualPrice(int totalActualPrice) {
            this.totalActualPrice = totalActualPrice;
        }

        public void setTotalFreightPrice(float totalFreightPrice) {
            this.totalFreightPrice = totalFreightPrice;
        }

        public void setTotalGoodsPrice(float totalGoodsPrice) {
            this.totalGoodsPrice = totalGoodsPrice;
        }

        /**
         * One goods line within the payment info. Unlike OrderGood, it is not Parcelable and holds
         * price as a float.
         */
        public static class OrderGoodsBean {

            /**
             * Declared as Object, so any value type is accepted, and callers must check the
             * runtime type before using it.
             */
            private Object goodsId;
            private String goodsName;
            private int id;
            private int number;
            private String picUrl;
            private float price;
            private String scheduledDate;
            /**
             * Uses its own nested SpecificationsBean, distinct from OrderGood.SpecificationsBean,
             * so lists of the two types cannot be assigned to each other.
             */
            private List<SpecificationsBean> specifications;

            public Object getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getId() {
                return id;
            }

            public int getNumber() {
                return number;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public float getPrice() {
                return price;
            }

            public String getScheduledDate() {
                return scheduledDate;
            }

            public List<SpecificationsBean> getSpecifications() {
                return specifications;
            }

            public void setGoodsId(Object goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setScheduledDate(String scheduledDate) {
                this.scheduledDate = scheduledDate;
            }

            public void setSpecifications(List<SpecificationsBean> specifications) {
                this.specifications = specifications;
            }

            /**
             * Plain name and value pair for one specification, with no parcelling.
             */
            public static class SpecificationsBean {

                private String specification;
                private String value;

                public String getSpecification() {
                    return specification;
                }

                public String getValue() {
                    return value;
                }

                public void setSpecification(String specification) {
                    this.specification = specification;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
