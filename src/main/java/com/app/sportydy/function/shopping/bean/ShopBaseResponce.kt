/*
 * Reports whether more pages remain by comparing the total count with the items on the pages
 * fetched so far.
 */
package com.app.sportydy.function.shopping.bean

open class ShopBaseResponce<T : BaseData> : BaseResponce<T>() {

    fun hasNextPage(): Boolean {
        // Pages hold 10 items each
        val currentPage = (data?.currentPage as Int) * 10
        // On page 2 with a count of 25, the check is 25 > 20, so it returns true.
        return (data?.count as Int) > currentPage

    }

}
