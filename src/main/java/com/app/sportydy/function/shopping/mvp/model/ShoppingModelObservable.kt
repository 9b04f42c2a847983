package com.app.sportydy.function.shopping.mvp.model

import java.util.Observable

/**
 * Cart content observable held by CartInstance.
 */
class ShoppingModelObservable : Observable()
