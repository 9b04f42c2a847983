package com.app.sportydy.function.shopping.bean

import com.miteria.common.bean.BaseResponse

/**
 * A shop reply (envelope B: errno, errmsg) carrying data of type T.
 */
open class BaseResponce<T> : BaseResponse() {
    var data: T? = null
}
