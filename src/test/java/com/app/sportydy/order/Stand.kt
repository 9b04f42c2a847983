package com.app.sportydy.order

import com.app.sportydy.AppTest
import com.app.sportydy.utils.SportPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/** Sets up orders at the backend stand-in the way the app's other screens make them, as the logged-in user. */
object Stand {
    private val http = OkHttpClient()

    fun call(method: String, path: String, params: Map<String, Any?> = emptyMap()): JsonObject {
        val token = SportPrefs.getInstance().get("USER_TOKEN", "") as String
        val url = HttpUrl.parse(AppTest.server.baseUrl() + path)!!.newBuilder()
        val b = Request.Builder().header("X-Ydy-Token", token)
        if (method == "GET") params.forEach { (k, v) -> url.addQueryParameter(k, v.toString()) }
        else b.post(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(params)))
        http.newCall(b.url(url.build()).build()).execute().use { return Gson().fromJson(it.body()!!.string(), JsonObject::class.java) }
    }

    /** A shop order of one pair of running shoes (mall category 1004); [paid] pays it from the wallet, so it ships. */
    fun shopOrder(paid: Boolean = false): Int {
        call("POST", "api/shop/cart/add", mapOf("goodsId" to 101, "productId" to 10101, "number" to 1))
        val address = call("POST", "api/shop/address/save", mapOf("name" to "张三", "mobile" to "13900000001",
            "address" to "科技园1号", "provinceId" to 440000, "cityId" to 440300, "areaId" to 440305))
        val order = call("POST", "api/shop/order/submit", mapOf("addressId" to address["data"].asInt, "cartId" to 0))
        val id = order["data"].asJsonObject["orderIds"].asJsonArray[0].asString
        if (paid) pay("shop", id)
        return id.toInt()
    }

    /** Pays [orderIds] of [orderType] from the wallet, setting the pay password first (the test's own call). */
    fun pay(orderType: String, orderIds: String) {
        call("GET", "api/user/useraccount/sms")
        val code = AppTest.server.lastSmsCode(SportPrefs.getInstance().get("USER_MOBILE", "") as String)
        call("POST", "api/user/useraccount/updatepwd", mapOf("validcode" to code, "password" to "123456", "confirmPassword" to "123456"))
        val r = call("POST", "api/pay/mobile/createOrder", mapOf("orderType" to orderType, "orderIds" to orderIds, "method" to "wallet", "password" to "123456"))
        check(r["success"].asBoolean) { r.toString() }
    }

    /** The order as the stand-in now has it (data.orderInfo), or null once it is deleted. */
    fun shopOrderInfo(id: Int): JsonObject? {
        val r = call("GET", "api/shop/order/detail", mapOf("orderId" to id))
        return if (r["errno"].asInt == 0) r["data"].asJsonObject else null
    }
}
