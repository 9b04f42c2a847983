package com.app.sportydy.function.shopping.bean

/**
 * A picture as the server describes it in JSON text: its address (and size).
 */
class PicUrl {
    var url: String = ""
    var w: Int = 0
    var h: Int = 0
}
