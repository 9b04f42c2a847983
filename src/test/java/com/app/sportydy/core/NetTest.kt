/*
 * Checks the app's network setup in two ways. The first test runs real presenters with real
 * models, so their requests go through ApiClient and the app's interceptors to the in-process
 * backend and back to the views. The other tests run single interceptors with run(), whose client
 * ends in an interceptor that records the request as it arrived and answers with a canned 200 JSON
 * reply, so nothing leaves the process.
 */
package com.app.sportydy.core

import com.app.sportydy.AppTest
import com.app.sportydy.function.home.bean.GoodSuggestData
import com.app.sportydy.function.home.bean.UserInfoData
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.model.api.AccountApi
import com.app.sportydy.model.api.GoodApi
import com.app.sportydy.model.api.UserInfoApi
import com.app.sportydy.net.interceptor.BaseUrlInterceptor
import com.app.sportydy.net.interceptor.CommonInterceptor
import com.app.sportydy.net.interceptor.TokenInterceptor
import com.app.sportydy.presenter.AccountPresenter
import com.app.sportydy.presenter.SearchPresenter
import com.app.sportydy.presenter.UserInfoPresenter
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.view.home.GoodSearchView
import com.app.sportydy.view.home.TicketResultView
import com.app.sportydy.view.home.UserInfoView
import com.miteria.common.baseRx.ServerException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The app's network wiring: presenters reach the stand-in through ApiClient and the interceptors. */
class NetTest : AppTest() {

    @Test
    fun presentersReachTheStandInForBothEnvelopesAndHearItsFailures() {
        // Logging in first stores the token that the user info request needs.
        login("13900000002")
        var user: UserInfoData? = null
        UserInfoPresenter().apply {
            attach(UserInfoApi(), object : UserInfoView { override fun onUserInfo(respone: UserInfoData) { user = respone } })
            attachContext(context)
        }.loadUserInfo()
        var words: GoodSuggestData? = null
        SearchPresenter().apply {
            attach(GoodApi(), object : GoodSearchView {
                override fun onGoodSuggest(responce: GoodSuggestData) { words = responce }
                override fun onSearchGoods(responce: com.app.sportydy.function.home.bean.SearchGoodData) {}
            })
            attachContext(context)
        }.loadSuggestions()
        var error: String? = null
        AccountPresenter().apply {
            attach(AccountApi(), object : TicketResultView {
                override fun onTicketResult(data: ResultData) {}
                override fun onTicketSubmit(data: ResultData) {}
                override fun onError(e: String) { error = e }
            })
            attachContext(context)
        }.submitParams(mapOf("validcode" to "000000", "password" to "123456", "confirmPassword" to "123456"))
        // The three presenters run side by side, so the test waits until all three views have
        // heard back.
        waitFor { user != null && words != null && error != null }
        assertTrue(user!!.isSuccess)
        assertTrue(words!!.data.isNotEmpty())
        assertTrue(error!!.isNotEmpty())
    }

    /**
     * The given interceptors run in order before the recording one; that last one never calls
     * proceed(), so the request it sees is exactly what the interceptors made of it, and the body
     * argument is returned as the reply.
     */
    private fun run(vararg interceptors: Interceptor, request: Request, body: String = "{}"): Pair<Request, Response> {
        var seen: Request? = null
        val builder = OkHttpClient.Builder()
        interceptors.forEach { builder.addInterceptor(it) }
        builder.addInterceptor { chain ->
            seen = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()
        }
        val response = builder.build().newCall(request).execute()
        return seen!! to response
    }

    @Test
    fun tokenAndUidGoOnlyWhenStoredAndBaseTypeSwapsTheHost() {
        // base_type names which base address to use; the request starts on another host, port and
        // path with a query so each part can be checked after the swap.
        val plain = Request.Builder().url("http://old.example:81/api/x?y=1").header("base_type", "HTTPS_ADDRESS_SPORT").build()
        val (anonymous, _) = run(CommonInterceptor(), BaseUrlInterceptor(), request = plain)
        assertNull(anonymous.header("X-Ydy-Token"))
        assertNull(anonymous.header("uid"))
        // The header only steers the host choice and is removed before the request goes out.
        assertNull(anonymous.header("base_type"))
        val base = okhttp3.HttpUrl.parse(server.baseUrl())!!
        // Host and port come from the backend's base URL while the path and query of the request
        // stay as they were.
        assertEquals(base.host(), anonymous.url().host())
        assertEquals(base.port(), anonymous.url().port())
        assertEquals("/api/x", anonymous.url().encodedPath())
        assertEquals("1", anonymous.url().queryParameter("y"))

        // With a token and a user id stored, both go out as headers, the numeric id 42 as the text
        // "42".
        SportPrefs.getInstance().put("USER_TOKEN", "t-1")
        SportPrefs.getInstance().put("USER_ID", 42)
        val noSwap = Request.Builder().url("http://upload.example/file").build()
        val (signed, _) = run(CommonInterceptor(), BaseUrlInterceptor(), request = noSwap)
        assertEquals("t-1", signed.header("X-Ydy-Token"))
        assertEquals("42", signed.header("uid"))
        // A request without base_type keeps its own host.
        assertEquals("upload.example", signed.url().host())
    }

    @Test
    fun aNotLoggedInReplyOpensLoginAndFailsWithTheServersMessage() {
        val request = Request.Builder().url("http://x.example/api").build()
        try {
            // A reply whose httpStatusCode is 501 is turned into a ServerException carrying the
            // server's message; as an IOException, it comes out of execute() unchanged.
            run(TokenInterceptor(), request = request, body = "{\"httpStatusCode\":501,\"message\":\"请重新登录\"}")
            fail()
        } catch (e: ServerException) {
            assertEquals("请重新登录", e.message)
        }
        // The same reply starts the login screen, which appears among the application's started
        // activities.
        assertEquals(OneClickLoginActivity::class.java.name,
            shadowOf(context as android.app.Application).nextStartedActivity.component!!.className)
        // A reply with httpStatusCode 200 passes through as a normal response.
        val (_, ok) = run(TokenInterceptor(), request = request, body = "{\"httpStatusCode\":200}")
        assertEquals(200, ok.code())
    }
}
