package com.app.sportydy.function.shopping.bean

/**
 * Shop envelope {errno, errmsg, data}. errno is read as a string here ("0" is success), so a
 * numeric 0 from the server compares as "0".
 */
open class BaseResponce<T> {
    var data: T? = null
    var errmsg: String? = null
    var errno: String? = null
}
