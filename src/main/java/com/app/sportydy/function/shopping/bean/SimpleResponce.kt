/*
 * Holds a reply whose data has no fixed type and reads that data back as text.
 */
package com.app.sportydy.function.shopping.bean

data class SimpleResponce(
    var data: Any?,
    var errmsg: String,
    var errno: Int?
) {
    fun getDataString(): String? {
        var back: String? = null
        if (data != null) {
            if (data is String) {
                back = data as String?
            }
            // A number is cut to a whole value, so 3.7 gives "3"; any other type, or null, gives
            // null.
            if (data is Number) {
                back = (data as Number).toInt().toString()
            }
        }
        return back
    }


}
