/*
 * Holds a rule response for a fare: an envelope of code, message, success and HTTP status around
 * one ResultBean. ResultBean carries an isModify value, refund and change text, a seat number and
 * minimum rates. It also holds a LuggageBean with allowance figures and two lists of time-window
 * entries, one for changes and one for refunds. None of these classes is Parcelable, so they are
 * plain holders accessed only through getters and setters.
 */
package com.app.sportydy.function.ticket.bean;

import java.util.List;

public class PlaneRuleData {

    private ResultBean result;
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public static class ResultBean {

        /**
         * An int rather than a boolean, so callers compare it against specific values; it is 0
         * when never set.
         */
        private int isModify;
        private String refundFile;
        private String changeFile;
        private String seatNo;
        /**
         * Both minimum rates are Strings, so comparing or showing them as numbers requires
         * parsing, and they stay null when absent.
         */
        private String minRefundRate;
        private String minChangeRate;
        private LuggageBean luggage;
        /**
         * Either list may be null or empty. Each element describes one startTime to endTime window
         * with its rate, and nothing here sorts the windows or checks that they do not overlap.
         */
        private List<ChangesBean> changes;
        private List<RefundsBean> refunds;

        public int getIsModify() {
            return isModify;
        }

        public void setIsModify(int isModify) {
            this.isModify = isModify;
        }

        public String getRefundFile() {
            return refundFile;
        }

        public void setRefundFile(String refundFile) {
            this.refundFile = refundFile;
        }

        public String getChangeFile() {
            return changeFile;
        }

        public void setChangeFile(String changeFile) {
            this.changeFile = changeFile;
        }

        public String getSeatNo() {
            return seatNo;
        }

        public void setSeatNo(String seatNo) {
            this.seatNo = seatNo;
        }

        public String getMinRefundRate() {
            return minRefundRate;
        }

        public void setMinRefundRate(String minRefundRate) {
            this.minRefundRate = minRefundRate;
        }

        public String getMinChangeRate() {
            return minChangeRate;
        }

        public void setMinChangeRate(String minChangeRate) {
            this.minChangeRate = minChangeRate;
        }

        public LuggageBean getLuggage() {
            return luggage;
        }

        public void setLuggage(LuggageBean luggage) {
            this.luggage = luggage;
        }

        public List<ChangesBean> getChanges() {
            return changes;
        }

        public void setChanges(List<ChangesBean> changes) {
            this.changes = changes;
        }

        public List<RefundsBean> getRefunds() {
            return refunds;
        }

        public void setRefunds(List<RefundsBean> refunds) {
            this.refunds = refunds;
        }

        /**
         * Weights and piece counts are ints that default to 0, while the two size fields are
         * Strings and can hold text a number could not. The luggage group and the checkInLuggage
         * group follow the same three-field pattern.
         */
        public static class LuggageBean {

            private int luggageKg;
            private String luggageCm;
            private int luggageNum;
            private int checkInLuggageKg;
            private String checkInLuggageCm;
            private int checkInLuggageNum;

            public int getLuggageKg() {
                return luggageKg;
            }

            public void setLuggageKg(int luggageKg) {
                this.luggageKg = luggageKg;
            }

            public String getLuggageCm() {
                return luggageCm;
            }

            public void setLuggageCm(String luggageCm) {
                this.luggageCm = luggageCm;
            }

            public int getLuggageNum() {
                return luggageNum;
            }

            public void setLuggageNum(int luggageNum) {
                this.luggageNum = luggageNum;
            }

            public int getCheckInLuggageKg() {
                return checkInLuggageKg;
            }

            public void setCheckInLuggageKg(int checkInLuggageKg) {
                this.checkInLuggageKg = checkInLuggageKg;
            }

            public String getCheckInLuggageCm() {
                return checkInLuggageCm;
            }

            public void setCheckInLuggageCm(String checkInLuggageCm) {
                this.checkInLuggageCm = checkInLuggageCm;
            }

            public int getCheckInLuggageNum() {
                return checkInLuggageNum;
            }

            public void setCheckInLuggageNum(int checkInLuggageNum) {
                this.checkInLuggageNum = checkInLuggageNum;
            }
        }

        /**
         * ChangesBean and RefundsBean have identical fields (an int start, an int end and a String
         * rate) but are separate types, so one cannot be passed where the other is expected.
         */
        public static class ChangesBean {

            /**
             * This class does not fix a unit for startTime and endTime. A window with both left at
             * 0 looks the same as an unset one.
             */
            private int startTime;
            private int endTime;
            private String rate;

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }
        }

        /**
         * Same layout as ChangesBean; an edit to one type does not carry over to the other.
         */
        public static class RefundsBean {

            private int startTime;
            private int endTime;
            private String rate;

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }
        }
    }
}
