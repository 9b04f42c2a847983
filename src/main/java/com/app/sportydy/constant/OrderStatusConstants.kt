/*
 * Five order status codes are kept as private string constants in a companion object, and each one
 * is exposed through its own getter, so callers read them as OrderStatusConstants.getCodeOne() and
 * so on without creating an instance.
 */
package com.app.sportydy.constant

/**
 * 常量
 */
class OrderStatusConstants {
    companion object {
        /**
         * 已下单*
         */
        private const val codeOne: String = "1"

        /**
         * 待发货*
         */
        private const val codeTwo: String = "2"

        /**
         * 待收货*
         */
        private const val codeThree: String = "3"

        /**
         * 待付款*
         */
        private const val codeFour: String = "4"

        /**
         * 退款申请*
         */
        private const val codeFive: String = "5"


        /**
         * Each getter returns a string such as "5", so status fields must be compared with string
         * equality and not against integers.
         */
        fun getCodeFive(): String {
            return codeFive
        }

        fun getCodeFour(): String {
            return codeFour
        }

        fun getCodeTwo(): String {
            return codeTwo
        }

        fun getCodeThree(): String {
            return codeThree
        }

        fun getCodeOne(): String {
            return codeOne
        }
    }
}
