/*
 * Paging counters for a list response. currentPage starts at 1, and the instance initializer sets
 * count and totalPages to 0.
 */
package com.app.sportydy.function.shopping.bean;

public class BaseData {

    public final Integer getCount() {
        return this.count;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final Integer getTotalPages() {
        return this.totalPages;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * count and totalPages are boxed Integers, so passing null to their setters makes the getters
     * return null, which fails on unboxing into an int.
     */
    private Integer count;
    private int currentPage = 1;
    private Integer totalPages;

    {
        this.totalPages = 0;
        this.count = 0;
    }


}
