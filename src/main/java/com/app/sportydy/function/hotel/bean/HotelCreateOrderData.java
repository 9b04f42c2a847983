/*
 * Models the result of creating a hotel order: status fields wrap a Result with order numbers,
 * stay dates and a hotel list, and each hotel holds a destination, cancellation policies and rate
 * plans with per-date prices and occupancy. Most nested types implement Android Parcelable; each
 * writeToParcel writes its fields in a fixed order that the matching protected Parcel constructor
 * reads back in the same order. Only scalar and string fields travel through a parcel, so every
 * list or nested-object field is null in an instance rebuilt from one. CancellationPolicyList is a
 * plain holder with no Parcelable support.
 */
package com.app.sportydy.function.hotel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 创建酒店订单  返回数据
 */
public class HotelCreateOrderData {
    private String code;
    private int httpStatusCode;
    private String message;
    /**
     * result stays null until setResult is called; success, code and message are stored
     * independently, so nothing here ties a true success flag to a non-null result.
     */
    private Result result;
    private boolean success;

    public String getCode() {
        return code;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Carries the order numbers, the check-in and check-out strings and the hotel list. Its only
     * constructor takes a Parcel and is protected, so new instances come from CREATOR or from code
     * in this package or a subclass.
     */
    public static class Result implements Parcelable {
        private String orderNo;
        private String checkInDate;
        private String checkOutDate;
        private String referenceNo;
        private List<HotelList> hotelList;


        /**
         * Reads the four strings in exactly the order writeToParcel writes them: checkOutDate,
         * checkInDate, referenceNo, orderNo. Parcel values carry no names, so reordering one side
         * alone would, for example, put the check-out date into checkInDate.
         */
        protected Result(Parcel in) {

            checkOutDate = in.readString();
            checkInDate = in.readString();
            referenceNo = in.readString();
            orderNo = in.readString();

        }

        /**
         * CREATOR is the public static field Android looks up to rebuild Result objects;
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * empty array of the requested size.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }

        /**
         * Returns the stored list itself, so edits made by the caller change this Result directly.
         */
        public List<HotelList> getHotelList() {
            return hotelList;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public void setCheckInDate(String checkInDate) {
            this.checkInDate = checkInDate;
        }

        public void setCheckOutDate(String checkOutDate) {
            this.checkOutDate = checkOutDate;
        }

        public void setHotelList(List<HotelList> hotelList) {
            this.hotelList = hotelList;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        /**
         * Returns 0, meaning the parcel holds no special objects such as file descriptors; every
         * describeContents in this file returns the same value.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only the four strings, in the order the Parcel constructor reads them; a new
         * field must be added at the same position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(checkOutDate);
            dest.writeString(checkInDate);
            dest.writeString(referenceNo);
            dest.writeString(orderNo);

        }

        /**
         * One hotel in the order, with its id, its name, three price totals and the nested
         * destination, cancellation policy and rate plan data.
         */
        public static class HotelList implements Parcelable {
            private int hotelID;
            private String hotelName;
            /**
             * totalSupplement, totalPriceWithoutSupplement and totalPrice are stored
             * independently; nothing in this class computes one from the others.
             */
            private double totalSupplement;
            private double totalPriceWithoutSupplement;
            private List<CancellationPolicyList> cancellationPolicyList;
            private Destination destination;
            private double totalPrice;
            private List<RatePlanList> ratePlanList;


            /**
             * Reads the int hotelID, then three doubles (totalSupplement,
             * totalPriceWithoutSupplement, totalPrice), then the hotelName string, matching
             * writeToParcel value for value.
             */
            protected HotelList(Parcel in) {
                hotelID = in.readInt();
                totalSupplement = in.readDouble();
                totalPriceWithoutSupplement = in.readDouble();
                totalPrice = in.readDouble();
                hotelName = in.readString();

            }

            /**
             * Rebuilds a HotelList through the Parcel constructor; Android finds it only while it
             * stays a public static final field named CREATOR.
             */
            public static final Creator<HotelList> CREATOR = new Creator<HotelList>() {
                @Override
                public HotelList createFromParcel(Parcel in) {
                    return new HotelList(in);
                }

                @Override
                public HotelList[] newArray(int size) {
                    return new HotelList[size];
                }
            };

            public List<CancellationPolicyList> getCancellationPolicyList() {
                return cancellationPolicyList;
            }

            public Destination getDestination() {
                return destination;
            }

            public int getHotelID() {
                return hotelID;
            }

            public String getHotelName() {
                return hotelName;
            }

            /**
             * Returns the stored list directly; callers see null both before setRatePlanList is
             * called and on an instance rebuilt from a parcel.
             */
            public List<RatePlanList> getRatePlanList() {
                return ratePlanList;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public double getTotalPriceWithoutSupplement() {
                return totalPriceWithoutSupplement;
            }

            public double getTotalSupplement() {
                return totalSupplement;
            }

            public void setCancellationPolicyList(List<CancellationPolicyList> cancellationPolicyList) {
                this.cancellationPolicyList = cancellationPolicyList;
            }

            public void setDestination(Destination destination) {
                this.destination = destination;
            }

            public void setHotelID(int hotelID) {
                this.hotelID = hotelID;
            }

            public void setHotelName(String hotelName) {
                this.hotelName = hotelName;
            }

            public void setRatePlanList(List<RatePlanList> ratePlanList) {
                this.ratePlanList = ratePlanList;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setTotalPriceWithoutSupplement(double totalPriceWithoutSupplement) {
                this.totalPriceWithoutSupplement = totalPriceWithoutSupplement;
            }

            public void setTotalSupplement(double totalSupplement) {
                this.totalSupplement = totalSupplement;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the three doubles between the int and the string. Swapping, for example, the
             * totalSupplement and totalPrice writes without swapping the reads would turn a parcel
             * written with 20.0 and 500.0 into an object holding those two values exchanged.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {


                dest.writeInt(hotelID);
                dest.writeDouble(totalSupplement);
                dest.writeDouble(totalPriceWithoutSupplement);
                dest.writeDouble(totalPrice);
                dest.writeString(hotelName);

            }
            /**
             * Pairs a fromDate string with an amount. It does not implement Parcelable, and
             * HotelList neither writes nor reads its list of these.
             */
            public static class CancellationPolicyList {

                private String fromDate;
                private double amount;

                public double getAmount() {
                    return amount;
                }

                public String getFromDate() {
                    return fromDate;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public void setFromDate(String fromDate) {
                    this.fromDate = fromDate;
                }
            }
            /**
             * A Parcelable wrapper around a single cityCode string, which is the only value
             * written and read; its Parcel constructor is its only constructor.
             */
            public static class Destination implements Parcelable{
                private String cityCode;

                public String getCityCode() {
                    return cityCode;
                }

                public void setCityCode(String cityCode) {
                    this.cityCode = cityCode;
                }


                protected Destination(Parcel in) {
                    cityCode = in.readString();
                }

                /**
                 * Lets Android rebuild a Destination from a parcel; HotelList does not call it,
                 * because HotelList never writes its destination into its own parcel.
                 */
                public static final Creator<Destination> CREATOR = new Creator<Destination>() {
                    @Override
                    public Destination createFromParcel(Parcel in) {
                        return new Destination(in);
                    }

                    @Override
                    public Destination[] newArray(int size) {
                        return new Destination[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                    dest.writeString(cityCode);
                }
            }
            /**
             * One rate plan for the hotel: its name and id, currency, prices with and without
             * supplement, roomStatus, breakfastType and bedType held as plain ints, occupancy
             * limits, an inventory count, and the nested occupancy and per-date price list.
             */
            public static class RatePlanList implements Parcelable {

                private String ratePlanID;
                private double totalPrice;
                private int roomStatus;
                private int breakfastType;
                private int bedType;
                /**
                 * supplement, priceWithoutSupplement and totalPrice are separate doubles; this
                 * class never derives one from another, so each value is returned exactly as it
                 * was set.
                 */
                private double supplement;
                private double priceWithoutSupplement;
                private int standardOccupancy;
                /**
                 * standardOccupancy, maxOccupancy and inventoryCount are plain ints with no range
                 * checks; a zero or negative value is kept unchanged.
                 */
                private int inventoryCount;
                private String ratePlanName;
                private int maxOccupancy;
                private String currency;
                private RoomOccupancy roomOccupancy;
                private List<PriceList> priceList;


                /**
                 * Reads twelve values in writeToParcel's order: a double, three ints, two doubles,
                 * three ints (standardOccupancy, inventoryCount, maxOccupancy), then the strings
                 * currency, ratePlanName and ratePlanID. The field declarations use a different
                 * order (ratePlanID is declared first but read last), so follow writeToParcel, not
                 * the field list.
                 */
                protected RatePlanList(Parcel in) {
                    totalPrice = in.readDouble();
                    roomStatus = in.readInt();
                    breakfastType = in.readInt();
                    bedType = in.readInt();
                    supplement = in.readDouble();
                    priceWithoutSupplement = in.readDouble();
                    standardOccupancy = in.readInt();
                    inventoryCount = in.readInt();

                    maxOccupancy = in.readInt();
                    currency = in.readString();
                    ratePlanName = in.readString();
                    ratePlanID = in.readString();

                }

                public static final Creator<RatePlanList> CREATOR = new Creator<RatePlanList>() {
                    @Override
                    public RatePlanList createFromParcel(Parcel in) {
                        return new RatePlanList(in);
                    }

                    @Override
                    public RatePlanList[] newArray(int size) {
                        return new RatePlanList[size];
                    }
                };

                public int getBedType() {
                    return bedType;
                }

                public int getBreakfastType() {
                    return breakfastType;
                }

                public String getCurrency() {
                    return currency;
                }

                public int getInventoryCount() {
                    return inventoryCount;
                }

                public int getMaxOccupancy() {
                    return maxOccupancy;
                }

                public List<PriceList> getPriceList() {
                    return priceList;
                }

                public double getPriceWithoutSupplement() {
                    return priceWithoutSupplement;
                }

                public String getRatePlanID() {
                    return ratePlanID;
                }

                public String getRatePlanName() {
                    return ratePlanName;
                }

                public RoomOccupancy getRoomOccupancy() {
                    return roomOccupancy;
                }

                public int getRoomStatus() {
                    return roomStatus;
                }

                public int getStandardOccupancy() {
                    return standardOccupancy;
                }

                public double getSupplement() {
                    return supplement;
                }

                public double getTotalPrice() {
                    return totalPrice;
                }

                public void setBedType(int bedType) {
                    this.bedType = bedType;
                }

                public void setBreakfastType(int breakfastType) {
                    this.breakfastType = breakfastType;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }

                public void setInventoryCount(int inventoryCount) {
                    this.inventoryCount = inventoryCount;
                }

                public void setMaxOccupancy(int maxOccupancy) {
                    this.maxOccupancy = maxOccupancy;
                }

                public void setPriceList(List<PriceList> priceList) {
                    this.priceList = priceList;
                }

                public void setPriceWithoutSupplement(double priceWithoutSupplement) {
                    this.priceWithoutSupplement = priceWithoutSupplement;
                }

                public void setRatePlanID(String ratePlanID) {
                    this.ratePlanID = ratePlanID;
                }

                public void setRatePlanName(String ratePlanName) {
                    this.ratePlanName = ratePlanName;
                }

                public void setRoomOccupancy(RoomOccupancy roomOccupancy) {
                    this.roomOccupancy = roomOccupancy;
                }

                public void setRoomStatus(int roomStatus) {
                    this.roomStatus = roomStatus;
                }

                public void setStandardOccupancy(int standardOccupancy) {
                    this.standardOccupancy = standardOccupancy;
                }

                public void setSupplement(double supplement) {
                    this.supplement = supplement;
                }

                public void setTotalPrice(double totalPrice) {
                    this.totalPrice = totalPrice;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Mirrors the constructor above value for value. A new field must go into both at
                 * the same position; otherwise every value read after it shifts into the wrong
                 * field.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {

                    dest.writeDouble(totalPrice);
                    dest.writeInt(roomStatus);
                    dest.writeInt(breakfastType);
                    dest.writeInt(bedType);
                    dest.writeDouble(supplement);
                    dest.writeDouble(priceWithoutSupplement);
                    dest.writeInt(standardOccupancy);
                    dest.writeInt(inventoryCount);
                    dest.writeInt(maxOccupancy);
                    dest.writeString(currency);
                    dest.writeString(ratePlanName);
                    dest.writeString(ratePlanID);
                }

                /**
                 * Pairs one stayDate string with a price; they are written as a string and then a
                 * double, and read back in that order.
                 */
                public static class PriceList implements Parcelable{
                    private String stayDate;
                    private double price;


                    protected PriceList(Parcel in) {
                        stayDate = in.readString();
                        price = in.readDouble();

                    }

                    /**
                     * Rebuilds a PriceList from its string-then-double pair; RatePlanList does not
                     * write its priceList, so its own parcel never reaches this CREATOR.
                     */
                    public static final Creator<PriceList> CREATOR = new Creator<PriceList>() {
                        @Override
                        public PriceList createFromParcel(Parcel in) {
                            return new PriceList(in);
                        }

                        @Override
                        public PriceList[] newArray(int size) {
                            return new PriceList[size];
                        }
                    };

                    public double getPrice() {
                        return price;
                    }

                    public String getStayDate() {
                        return stayDate;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public void setStayDate(String stayDate) {
                        this.stayDate = stayDate;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                        // The constructor reads in this same order; reversing only one side would
                        // misalign the two values.
                        dest.writeString(stayDate);
                        dest.writeDouble(price);
                    }
                }
                /**
                 * Holds childCount, adultCount, roomNum and childAgeDetails; the childAgeDetails
                 * string is stored as given and is not parsed here.
                 */
                public static class RoomOccupancy implements Parcelable {
                    private int childCount;
                    private int adultCount;
                    private int roomNum;
                    private String childAgeDetails;


                    /**
                     * Reads childCount, adultCount and roomNum as ints and then childAgeDetails,
                     * the same order that writeToParcel below uses.
                     */
                    protected RoomOccupancy(Parcel in) {
                        childCount = in.readInt();
                        adultCount = in.readInt();
                        roomNum = in.readInt();
                        childAgeDetails = in.readString();
                    }

                    public static final Creator<RoomOccupancy> CREATOR = new Creator<RoomOccupancy>() {
                        @Override
                        public RoomOccupancy createFromParcel(Parcel in) {
                            return new RoomOccupancy(in);
                        }

                        @Override
                        public RoomOccupancy[] newArray(int size) {
                            return new RoomOccupancy[size];
                        }
                    };

                    public int getAdultCount() {
                        return adultCount;
                    }

                    public String getChildAgeDetails() {
                        return childAgeDetails;
                    }

                    public int getChildCount() {
                        return childCount;
                    }

                    public int getRoomNum() {
                        return roomNum;
                    }

                    public void setAdultCount(int adultCount) {
                        this.adultCount = adultCount;
                    }

                    public void setChildAgeDetails(String childAgeDetails) {
                        this.childAgeDetails = childAgeDetails;
                    }

                    public void setChildCount(int childCount) {
                        this.childCount = childCount;
                    }

                    public void setRoomNum(int roomNum) {
                        this.roomNum = roomNum;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes the three ints before the string. For 1 child, 2 adults and roomNum
                     * 1, the parcel holds 1, 2, 1 and then the childAgeDetails string, which the
                     * constructor reads back in that order.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                        dest.writeInt(childCount);
                        dest.writeInt(adultCount);
                        dest.writeInt(roomNum);
                        dest.writeString(childAgeDetails);
                    }
                }
            }
        }
    }
}
