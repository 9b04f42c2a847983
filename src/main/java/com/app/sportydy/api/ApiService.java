/*
 * Declares the HTTP endpoints the app calls for login and user accounts, flight tickets and
 * passengers, hotels and hotel orders, shop goods, cart, orders, addresses, payment, invoices,
 * home content, topics, footprints, regions and welfare, so that Retrofit can build request-making
 * implementations of them. Each method maps one verb and path. Its parameters become form fields,
 * query strings or a body written by the Retrofit instance's converter, according to their
 * annotations, and the reply is decoded into the named bean type. Every method sends the same
 * base_type header. Each call returns an RxJava 2 Observable, so the Retrofit instance needs an
 * RxJava 2 call adapter.
 */
package com.app.sportydy.api;

import com.app.sportydy.function.home.bean.ActivityInfoData;
import com.app.sportydy.function.home.bean.BannerInfoData;
import com.app.sportydy.function.home.bean.BillDetailsData;
import com.app.sportydy.function.home.bean.ClearFootData;
import com.app.sportydy.function.home.bean.ExpressInfoData;
import com.app.sportydy.function.home.bean.GoodSuggestData;
import com.app.sportydy.function.home.bean.HomeConfigData;
import com.app.sportydy.function.home.bean.HomeGoodData;
import com.app.sportydy.function.home.bean.MatchInfoData;
import com.app.sportydy.function.home.bean.ProductItemListData;
import com.app.sportydy.function.home.bean.SearchGoodData;
import com.app.sportydy.function.home.bean.UserInfoData;
import com.app.sportydy.function.home.bean.VersionCheckData;
import com.app.sportydy.function.hotel.bean.HotelCityData;
import com.app.sportydy.function.hotel.bean.HotelDetailData;
import com.app.sportydy.function.hotel.bean.HotelDetailQueryParams;
import com.app.sportydy.function.hotel.bean.HotelFacilityData;
import com.app.sportydy.function.hotel.bean.HotelListData;
import com.app.sportydy.function.hotel.bean.HotelQueryParams;
import com.app.sportydy.function.hotel.bean.OrderCreateParams;
import com.app.sportydy.function.hotel.bean.RoomInfoData;
import com.app.sportydy.function.news.bean.FootPrintData;
import com.app.sportydy.function.news.bean.TopicCategoryData;
import com.app.sportydy.function.news.bean.TopicInfoData;
import com.app.sportydy.function.order.bean.ChangeDetailData;
import com.app.sportydy.function.order.bean.ChangeFlightData;
import com.app.sportydy.function.order.bean.FlightOrderDetailsData;
import com.app.sportydy.function.order.bean.FlightOrderListData;
import com.app.sportydy.function.order.bean.HotelOrderCancelResponse;
import com.app.sportydy.function.order.bean.HotelOrderDetailsData;
import com.app.sportydy.function.order.bean.HotelOrderReponse;
import com.app.sportydy.function.order.bean.HotelRefundData;
import com.app.sportydy.function.order.bean.InvoiceInfoData;
import com.app.sportydy.function.order.bean.InvoicePayData;
import com.app.sportydy.function.order.bean.RefundDetailData;
import com.app.sportydy.function.shopping.bean.AddCartParams;
import com.app.sportydy.function.shopping.bean.AddressParams;
import com.app.sportydy.function.shopping.bean.AddressResponce;
import com.app.sportydy.function.shopping.bean.BrandResponce;
import com.app.sportydy.function.shopping.bean.CartListData;
import com.app.sportydy.function.shopping.bean.CategoryListData;
import com.app.sportydy.function.shopping.bean.CityResponce;
import com.app.sportydy.function.shopping.bean.DeleteAddressParams;
import com.app.sportydy.function.shopping.bean.OperationData;
import com.app.sportydy.function.shopping.bean.OrderCommitResponce;
import com.app.sportydy.function.shopping.bean.OrderDetailResponce;
import com.app.sportydy.function.shopping.bean.OrderParam;
import com.app.sportydy.function.shopping.bean.OrderParams;
import com.app.sportydy.function.shopping.bean.OrderPayInfoData;
import com.app.sportydy.function.shopping.bean.ProductDetailBean;
import com.app.sportydy.function.shopping.bean.ShopOrderListData;
import com.app.sportydy.function.shopping.bean.SimpleResponce;
import com.app.sportydy.function.ticket.bean.BoarderInfoData;
import com.app.sportydy.function.ticket.bean.CreateOrderData;
import com.app.sportydy.function.ticket.bean.FlightCityData;
import com.app.sportydy.function.ticket.bean.FlightDetailData;
import com.app.sportydy.function.ticket.bean.ForthBackDetailData;
import com.app.sportydy.function.ticket.bean.InsuranceData;
import com.app.sportydy.function.ticket.bean.PlaneRuleData;
import com.app.sportydy.function.ticket.bean.ResultData;
import com.app.sportydy.function.ticket.bean.UserAccountData;
import com.app.sportydy.function.ticket.bean.request.CreateTicketRequest;
import com.app.sportydy.function.ticket.bean.request.TicketSelectRequest;
import com.app.sportydy.function.ticket.bean.responses.LoginInfoData;
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse;
import com.app.sportydy.function.welfare.bean.WelfareData;
import com.app.sportydy.function.welfare.bean.WelfareDetailData;
import com.app.sportydy.payment.bean.PayInfoData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {


    // ================== 用户账户模块 ==================

    /**
     * 发送登录短信验证码
     */
    @FormUrlEncoded
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/user/send_login_sms")
    Observable<ResultData> sendLoginSms(@Field("mobile") String mobile);

    /**
     * 手机号快捷登录
     */
    @FormUrlEncoded
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/user/mobile_login")
    Observable<LoginInfoData> mobileLogin(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * Token登录
     */
    @FormUrlEncoded
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/user/token_login")
    Observable<LoginInfoData> tokenLogin(@Field("token") String token);

    /**
     * 获取用户信息
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/user/userinfo/select")
    Observable<UserInfoData> getUserInfo();

    /**
     * 修改用户基础信息
     */
    @FormUrlEncoded
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/user/userinfo/update")
    Observable<ResultData> updateUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 发送验证码（通用）
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/user/useraccount/sms")
    Observable<ResultData> sendSmsCode(@Query("mobile") String mobile);

    /**
     * 更新用户登录密码
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/user/useraccount/updatepwd")
    Observable<ResultData> updatePassword(@Body Map<String, Object> params);

    // ================== 机票模块 ==================

    /**
     * 查询机票（多条件查询）
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/select")
    Observable<TicketSelectResponse> selectTickets(@Body List<TicketSelectRequest> request);

    /**
     * 查询机票舱位信息和政策
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/detail")
    Observable<FlightDetailData> getFlightDetail(@Body Map<String, Object> params);

    /**
     * 查询退改签规则
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/getModifyAndRefundStipulate")
    Observable<PlaneRuleData> getModifyAndRefundRules(@Body Map<String, Object> params);

    /**
     * 生成机票订单
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/order/create")
    Observable<CreateOrderData> createFlightOrder(@Body CreateTicketRequest request);

    /**
     * 获取机票保险
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/insurance/list")
    Observable<InsuranceData> getInsuranceList();

    /**
     * 查询机票订单列表
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/order/list")
    Observable<FlightOrderListData> getFlightOrders(@Body Map<String, Object> params);

    /**
     * 查询机票订单详情 (GET)
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/ticket/flight/order/detail")
    Observable<FlightOrderDetailsData> getFlightOrderDetail(@Query("outOrderNo") String outOrderNo);

    /**
     * 取消机票订单 (GET)
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/ticket/flight/order/cancel")
    Observable<ResultData> cancelFlightOrder(@Query("outOrderNo") String outOrderNo);

    /**
     * 查询往返详情
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/roundTripDetail")
    Observable<ForthBackDetailData> getRoundTripDetail(@Body List<Map<String, Object>> params);

    /**
     * 删除订单 (GET)
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/ticket/flight/order/delete")
    Observable<ResultData> deleteFlightOrder(@Query("outOrderNo") String outOrderNo);

    /**
     * 机票退票
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/refund/apply")
    Observable<ResultData> applyFlightRefund(@Body Map<String, Object> params);

    /**
     * 退票详情 (GET)
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/ticket/flight/order/refund/detail")
    Observable<RefundDetailData> getFlightRefundDetail(@Query("outOrderNo") String outOrderNo);

    /**
     * 机票改签
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/change/create")
    Observable<ResultData> createFlightChange(@Body Map<String, Object> params);

    /**
     * 可改签航班列表
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/changelist")
    Observable<ChangeFlightData> getFlightChangeList(@Body Map<String, Object> params);

    /**
     * 查看改签详情
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/ticket/flight/change/detail")
    Observable<ChangeDetailData> getFlightChangeOrderList(@Query("orderId") String orderId);

    /**
     * 机票城市列表
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/ticket/flight/city/list")
    Observable<FlightCityData> getFlightCities();

    // ================== 乘机人模块 ==================

    /**
     * 查询乘机人 (POST)
     */
    @FormUrlEncoded
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/passenger/list")
    Observable<BoarderInfoData> getPassengerList(@Field("userId") int userId);

    /**
     * 添加乘机人
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/passenger/add")
    Observable<ResultData> addPassenger(@Body Map<String, Object> params);

    /**
     * 删除乘机人 (POST, 表单提交)
     */
    @FormUrlEncoded
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/passenger/delete")
    Observable<ResultData> deletePassenger(@Field("passengerId") int passengerId);

    /**
     * 编辑乘机人
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/ticket/flight/passenger/update")
    Observable<ResultData> updatePassenger(@Body Map<String, Object> params);

    // ================== 酒店模块 ==================

    /**
     * 【酒店】关键字搜索
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("/api/ticket/hotel/search")
    Observable<HotelListData> searchHotels(@Body HotelQueryParams queryParams);

    /**
     * 【酒店】获取酒店城市列表
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("/api/ticket/hotel/getCityList")
    Observable<HotelCityData> getHotelCities();

    /**
     * 【酒店】查询酒店可预订信息
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("/api/ticket/hotel/detail")
    Observable<HotelDetailData> getHotelDetail(@Body HotelDetailQueryParams queryParams);

    /**
     * 【酒店】查询酒店设施
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("/api/ticket/hotel/facilities")
    Observable<HotelFacilityData> getHotelFacilities(@Query("hotelId") String hotelId);

    /**
     * 【酒店】查询房间需要的信息
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("/api/ticket/hotel/room/detail")
    Observable<RoomInfoData> getHotelRoomDetail(@Query("hotelId") String hotelId, @Query("roomId") String roomId);

    // ================== 酒店订单模块 ==================

    /**
     * 【酒店】确认订单
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("/api/ticket/hotel/booking/confirm")
    Observable<HotelOrderDetailsData> confirmHotelBooking(@Body OrderCreateParams params);

    /**
     * 【酒店】已支付订单确认取消
     */
    @FormUrlEncoded
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("/api/ticket/hotel/booking/payConfirmCancel")
    Observable<HotelOrderCancelResponse> cancelHotelPayConfirm(@FieldMap Map<String, Object> params);

    /**
     * 【酒店】订单列表
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("/api/ticket/hotel/booking/search")
    Observable<HotelOrderReponse> listHotelOrders(@Query("status") String status,
                                         @Query("sort") String sort,
                                         @Query("pageNo") String pageNo,
                                         @Query("pageSize") String pageSize
                                        );

    /**
     * 【酒店】查询订单明细
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("/api/ticket/hotel/booking/details")
    Observable<HotelOrderDetailsData> getHotelOrderDetails(@Query("orderNo") String orderNo);

    /**
     * 【酒店】取消未支付订单
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("/api/ticket/hotel/booking/notPayCancel")
    Observable<HotelOrderCancelResponse> cancelHotelBooking(@Query("orderNo") String orderNo);

    /**
     * 【酒店】取消付款并退款
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("/api/ticket/hotel/booking/payCancel")
    Observable<HotelRefundData> cancelHotelPayment(@Query("orderNo") String orderNo);

    /**
     * 【酒店】删除订单
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("/api/ticket/hotel/booking/delete")
    Observable<HotelOrderCancelResponse> deleteHotelOrder(@Query("hotelOrderSn") String hotelOrderSn);

    // ================== 商城订单模块 ==================

    /**
     * 商城订单列表 (GET)
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/shop/order/list")
    Observable<ShopOrderListData> getShopOrders(
            @Query("showType") int showType,
            @Query("category1Id") int category1Id,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * 商城订单申请退款
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/order/refund")
    Observable<SimpleResponce> refundOrder(@Body OrderParam orderParam);

    /**
     * 商城订单申请退款后撤回
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/order/refundUndo")
    Observable<SimpleResponce> undoRefund(@Body Map<String, Object> params);

    /**
     * 商城订单物流信息
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/shop/order/expressTrace")
    Observable<ExpressInfoData> getExpressTrace(@Query("orderId") String orderId);

    /**
     * 商城订单添加退款信息
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/order/addRefundMsg")
    Observable<SimpleResponce> addRefundMessage(@Body Map<String, Object> params);

    /**
     * 商城订单确认收货
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/order/confirm")
    Observable<SimpleResponce> confirmOrder(@Body OrderParam orderParam);

    /**
     * 商城订单取消
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/order/cancel")
    Observable<SimpleResponce> cancelOrder(@Body OrderParam orderParam);

    /**
     * 商城订单删除
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/order/delete")
    Observable<SimpleResponce> deleteOrder(@Body OrderParam orderParam);

    /**
     * 创建支付订单
     */
    @FormUrlEncoded
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/pay/mobile/createOrder")
    Observable<PayInfoData> createPayOrder(@FieldMap Map<String, Object> params);

    /**
     * 创建发票信息
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/invoice/create")
    Observable<InvoicePayData> createInvoice(@Body Map<String, Object> params);

    /**
     * 获取上次发票信息
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/shop/invoice/last")
    Observable<InvoiceInfoData> getLastInvoice();

    /**
     * 查询用户账户
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/pay/user/account")
    Observable<UserAccountData> getUserAccount(@Query("userId") int userId);

    /**
     * 查询用户账单明细
     */
    @FormUrlEncoded
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/pay/user/record")
    Observable<BillDetailsData> getBillDetails(@FieldMap Map<String, Object> params);

    /**
     * 查询机票订单支付数据
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @GET("api/ticket/flight/order/payment/data/select")
    Observable<CreateOrderData> getFlightPaymentData(@Query("mergeOutOrderNo") String mergeOutOrderNo);

    // ================== 商品模块 ==================

    /**
     * 商品列表（支持多条件查询）
     */
    @GET("api/shop/goods/list")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<ProductItemListData> getGoodsList(@QueryMap Map<String, Object> params);

    /**
     * 商品详情
     */
    @GET("api/shop/goods/detail")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<ProductDetailBean> getProductDetail(@Query("id") String id);

    /**
     * 品牌详情
     */
    @GET("api/shop/brand/detail")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<BrandResponce> getBrandDetail(@Query("id") String id);

    /**
     * 查询最新版本信息
     */
    @GET("api/shop/version/check")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<VersionCheckData> checkVersion(@Query("versionNo") String versionNo);

    // ================== 地址模块 ==================

    /**
     * 地址列表
     */
    @GET("api/shop/address/list")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<AddressResponce> getAddressList(@Query("userId") String userId);

    /**
     * 新增&更新地址
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/address/save")
    Observable<SimpleResponce> saveAddress(@Body AddressParams params);

    /**
     * 删除地址
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/address/delete")
    Observable<SimpleResponce> deleteAddress(@Body DeleteAddressParams params);

    // ================== 购物车模块 ==================

    /**
     * 购物车列表
     */
    @GET("api/shop/cart/index")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<CartListData> getCartList(@Query("userId") String userId);

    /**
     * 加入购物车
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/cart/add")
    Observable<SimpleResponce> addToCart(@Body AddCartParams params);

    /**
     * 快速加入购物车
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/cart/fastadd")
    Observable<SimpleResponce> fastAddToCart(@Body AddCartParams params);

    /**
     * 更新购物车
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/cart/update")
    Observable<CartListData> updateCart(@Body AddCartParams params);

    /**
     * 删除购物车项目
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/cart/delete")
    Observable<CartListData> deleteCartItem(@Body AddCartParams params);

    /**
     * 设置购物车商品选中状态
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/cart/checked")
    Observable<CartListData> checkCartItems(@Body AddCartParams params);

    /**
     * 购物车结算
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/cart/checkout")
    Observable<OperationData> checkoutCart(@QueryMap Map<String, String> params);

    // ================== 下单模块 ==================

    /**
     * 提交订单
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/order/submit")
    Observable<OrderCommitResponce> submitOrder(@Body OrderParams params);

    /**
     * 查询订单支付信息
     */
    @GET("api/shop/order/orderPayInfo")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<OrderPayInfoData> getOrderPayInfo(@Query("orderIds") String orderIds);

    /**
     * 查询订单详情
     */
    @GET("api/shop/order/detail")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<OrderDetailResponce> getOrderDetail(@Query("orderId") String orderId);

    // ================== 搜索模块 ==================

    /**
     * 搜索商品
     */
    @GET("api/shop/goods/search")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<SearchGoodData> searchGoods(
            @Query("keyword") String keyword,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * 搜索推荐词
     */
    @GET("api/shop/home/search/recommendWords")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<GoodSuggestData> getSearchSuggestions();

    // ================== 首页模块 ==================

    /**
     * 首页配置
     */
    @GET("api/shop/home/config")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<HomeConfigData> getHomeConfig();

    /**
     * 轮播接口
     */
    @GET("api/shop/home/adlist")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<BannerInfoData> getHomeBanners(@Query("position") Integer position);

    /**
     * 首页商品展示接口
     */
    @GET("api/shop/home/indexGoods")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<HomeGoodData> getHomeGoods();

    /**
     * 赛事推荐
     */
    @GET("api/shop/home/recommendMatch")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<MatchInfoData> getRecommendMatch();

    // ================== 专题模块 ==================

    /**
     * 专题分类
     */
    @GET("api/shop/topic/categorys")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<TopicCategoryData> getTopicCategories(@Query("topicType") String topicType);

    /**
     * 专题列表
     */
    @GET("api/shop/topic/list")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<ActivityInfoData> getTopicList(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("categoryId") String categoryId
    );

    /**
     * 根据分类Id获取专题列表数据
     */
    @GET("api/shop/topicInformation/list")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<TopicInfoData> getTopicInfoList(
            @Query("categoryId") String categoryId,
            @Query("page") int page,
            @Query("size") int size
    );

    // ================== 浏览足迹模块 ==================

    /**
     * 浏览足迹列表
     */
    @GET("api/shop/footprint/list")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<FootPrintData> getFootPrints(@Query("page") int page, @Query("size") int size);

    /**
     * 浏览足迹-清空列表
     */
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    @POST("api/shop/footprint/clean")
    Observable<ClearFootData> clearFootprints();

    // ================== 分类模块 ==================

    /**
     * 普通分类
     */
    @GET("api/shop/catalog/current")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<CategoryListData> getCurrentCategory(@Query("id") String id);

    // ================== 地区模块 ==================

    /**
     * 省市区列表
     */
    @GET("api/shop/region/list")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<CityResponce> getRegions(@Query("pid") String pid);

    // ================== 福利模块 ==================

    /**
     * 福利列表
     */
    @GET("api/shop/welfare/list")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<WelfareData> getWelfareList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 福利详情
     */
    @GET("api/shop/welfare/detail")
    @Headers("base_type: HTTPS_ADDRESS_SPORT")
    Observable<WelfareDetailData> getWelfareDetail(@Query("id") int id);
}
