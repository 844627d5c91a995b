/*
 * Declares the buyer app's server calls as a Retrofit interface, grouped into account, home and
 * sellers, chat, orders and payment, white-bar credit, addresses, traded sellers, its own
 * messaging and signed upload. Each method returns an RxJava Observable, which sends the request
 * only when subscribed and emits the body converted to the declared reply type. Paths have no
 * leading slash, so Retrofit resolves them under the base URL's path; a leading slash would drop
 * that path. A few messaging and upload calls pass the token themselves, as a field or query
 * parameter.
 */
package io.itit.yixiang.network.http;

import java.util.Map;

import io.itit.yixiang.domain.web.Messages;
import io.itit.yixiang.domain.web.SendReply;
import io.itit.yixiang.domain.web.Staff;
import io.itit.yixiang.domain.web.UploadData;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.WelcomRespEntity;
import io.itit.yixiang.entity.resp.AddressRespEntity;
import io.itit.yixiang.entity.resp.CallListResp;
import io.itit.yixiang.entity.resp.CarTypeRespEntity;
import io.itit.yixiang.entity.resp.CommonMsgRespEntity;
import io.itit.yixiang.entity.resp.DealRespEntity;
import io.itit.yixiang.entity.resp.EditAddressRespEntity;
import io.itit.yixiang.entity.resp.FriendsRespEntity;
import io.itit.yixiang.entity.resp.HeaderRespEntity;
import io.itit.yixiang.entity.resp.HomeRespEntity;
import io.itit.yixiang.entity.resp.LoDetailRespEntity;
import io.itit.yixiang.entity.resp.LoInfoRespEntity;
import io.itit.yixiang.entity.resp.LoWhiteListRespEntity;
import io.itit.yixiang.entity.resp.LoginRespEntity;
import io.itit.yixiang.entity.resp.MePageRespEntity;
import io.itit.yixiang.entity.resp.OrderListRespEntity;
import io.itit.yixiang.entity.resp.PayOrderRespEntity;
import io.itit.yixiang.entity.resp.RcGroupInfoRespEntity;
import io.itit.yixiang.entity.resp.RedPacketRespEntity;
import io.itit.yixiang.entity.resp.RegionAddressRespEntity;
import io.itit.yixiang.entity.resp.SearchInfoRespEntity;
import io.itit.yixiang.entity.resp.SellerInfoRespEntity;
import io.itit.yixiang.entity.resp.SellerListRespEntity;
import io.itit.yixiang.entity.resp.UnPaidOrderInfoRespEntity;
import io.itit.yixiang.entity.resp.WhiteOrderRespEntity;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The server's calls, relative to RetrofitProvider.baseUrl. Reads are GET with query parameters,
 * changes are form-encoded POST; the stored token travels in the "token" header (CommonInterceptor).
 */
public interface ApiService {

    // 账户
    @FormUrlEncoded @POST("native/isLogin")
    Observable<WelcomRespEntity> isLogin(@FieldMap Map<String, String> options);

    @FormUrlEncoded @POST("native/login")
    Observable<LoginRespEntity> login(@FieldMap Map<String, String> options);

    @FormUrlEncoded @POST("native/register")
    Observable<BaseEntity> register(@FieldMap Map<String, String> options);

    @FormUrlEncoded @POST("native/queryVerifyCode")
    Observable<BaseEntity> queryVerifyCode(@Field("mobileNo") String mobileNo);

    @FormUrlEncoded @POST("native/validateCode")
    Observable<BaseEntity> validateCode(@Field("mobileNo") String mobileNo, @Field("verifyCode") String verifyCode);

    @FormUrlEncoded @POST("native/forgetPwd")
    Observable<BaseEntity> forgetPwd(@FieldMap Map<String, String> options);

    @FormUrlEncoded @POST("native/updateUserPassword")
    Observable<BaseEntity> updateUserPassword(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    /**
     * No parameters, so which user's page comes back depends only on the request headers.
     */
    @GET("native/meDetail")
    Observable<MePageRespEntity> meDetail();

    // 首页、分类、商家
    @GET("native/home")
    Observable<HomeRespEntity> home();

    /**
     * A null type or lastUpdateDt is dropped from the query string rather than sent empty.
     */
    @GET("native/queryCarType")
    Observable<CarTypeRespEntity> queryCarType(@Query("type") String type, @Query("lastUpdateDt") String lastUpdateDt);

    @GET("native/querySellerList")
    Observable<SellerListRespEntity> querySellerList(@Query("keyId") String keyId);

    /**
     * sellerId is text here but an int in querySellerCategoryStr and queryUserPhone, so callers
     * convert between the two forms.
     */
    @GET("native/sellerDetail")
    Observable<SellerInfoRespEntity> sellerDetail(@Query("sellerId") String sellerId);

    @FormUrlEncoded @POST("native/addUserCon")
    Observable<BaseEntity> addUserCon(@Field("sellerId") String sellerId);

    /**
     * Retrofit URL-encodes the name, so spaces and Chinese text can be passed as typed.
     */
    @GET("native/querySearch")
    Observable<SearchInfoRespEntity> querySearch(@Query("name") String name);

    @GET("native/queryRedpacket")
    Observable<RedPacketRespEntity> queryRedpacket();

    @FormUrlEncoded @POST("native/receiveRedPacket")
    Observable<BaseEntity> receiveRedPacket(@Field("id") String id);

    // 聊天相关
    @GET("native/chatInitQueryInfo")
    Observable<RcGroupInfoRespEntity> chatInitQueryInfo(@Query("staffId") int staffId);

    /**
     * Returns the same reply type as chatInitQueryInfo, which is keyed by an int staff id instead
     * of this String target id.
     */
    @GET("native/chatGroupInfo")
    Observable<RcGroupInfoRespEntity> chatGroupInfo(@Query("targetId") String targetId);

    @GET("native/querySellerCategoryStr")
    Observable<HeaderRespEntity> querySellerCategoryStr(@Query("sellerId") int sellerId);

    @GET("native/queryUserPhone")
    Observable<CallListResp> queryUserPhone(@Query("sellerId") int sellerId);

    @GET("native/queryUserRefUsers")
    Observable<FriendsRespEntity> queryUserRefUsers();

    /**
     * Same reply type as queryUserRefUsers, from a different endpoint.
     */
    @GET("native/userFriends")
    Observable<FriendsRespEntity> userFriends();

    @GET("native/queryUserPhrases")
    Observable<CommonMsgRespEntity> queryUserPhrases();

    @FormUrlEncoded @POST("native/addUserPhrases")
    Observable<BaseEntity> addUserPhrases(@Field("phrases") String phrases);

    @FormUrlEncoded @POST("native/deleteUserPhrases")
    Observable<BaseEntity> deleteUserPhrases(@Field("id") String id);

    // 订单与支付
    @GET("native/queryOrder")
    Observable<OrderListRespEntity> queryOrder(@Query("type") String type, @Query("pageIndex") int pageIndex);

    /**
     * pageIndex is an int and always sent; a null keyword or range is left out of the query.
     */
    @GET("native/searchOrder")
    Observable<OrderListRespEntity> searchOrder(@Query("keyword") String keyword, @Query("pageIndex") int pageIndex, @Query("range") String range);

    /**
     * Both this call and confirmReceiveOrder post only the order number, and the reply is the
     * common result type with no order data.
     */
    @FormUrlEncoded @POST("native/cancelOrder")
    Observable<BaseEntity> cancelOrder(@Field("orderNo") String orderNo);

    @FormUrlEncoded @POST("native/confirmReceiveOrder")
    Observable<BaseEntity> confirmReceiveOrder(@Field("orderNo") String orderNo);

    @GET("native/waitOrderDetail")
    Observable<UnPaidOrderInfoRespEntity> waitOrderDetail(@Query("orderNo") String orderNo);

    /**
     * payType is a String here, though OrderListEntity stores it as an int; isdiscount is an int
     * flag and always sent, while a null rateId is dropped from the form.
     */
    @FormUrlEncoded @POST("native/payOrder")
    Observable<PayOrderRespEntity> payOrder(@Field("orderNo") String orderNo, @Field("isdiscount") int isdiscount,
                                            @Field("payType") String payType, @Field("rateId") String rateId);

    @FormUrlEncoded @POST("native/selectOrderAddress")
    Observable<BaseEntity> selectOrderAddress(@Field("keyId") String keyId, @Field("orderNo") String orderNo);

    // 白条/月结
    @GET("native/loDetail")
    Observable<LoDetailRespEntity> loDetail();

    @GET("native/loRefresh")
    Observable<LoInfoRespEntity> loRefresh();

    /**
     * type is an int here, while queryLoOrder takes its type as a String.
     */
    @GET("native/queryLoBusidata")
    Observable<LoWhiteListRespEntity> queryLoBusidata(@Query("pageIndex") int pageIndex, @Query("type") int type);

    @GET("native/queryLoOrder")
    Observable<WhiteOrderRespEntity> queryLoOrder(@Query("type") String type, @Query("pageIndex") int pageIndex);

    // 地址
    @GET("native/queryRegions")
    Observable<RegionAddressRespEntity> queryRegions();

    @GET("native/queryAddress")
    Observable<AddressRespEntity> queryAddress();

    @GET("native/queryAddressById")
    Observable<EditAddressRespEntity> queryAddressById(@Query("keyId") String keyId);

    @FormUrlEncoded @POST("native/addAddress")
    Observable<BaseEntity> addAddress(@FieldMap Map<String, String> options);

    @FormUrlEncoded @POST("native/modifyAddress")
    Observable<BaseEntity> modifyAddress(@FieldMap Map<String, String> options);

    @FormUrlEncoded @POST("native/deleteAddress")
    Observable<BaseEntity> deleteAddress(@Field("keyId") String keyId);

    // 交易商家
    @GET("native/queryTradeUser")
    Observable<DealRespEntity> queryTradeUser(@Query("pageIndex") int pageIndex, @Query("sort") String sort, @Query("search") String search);

    // 自有IM
    @GET("native/getStaff")
    Observable<Staff> getStaff(@Query("token") String token, @Query("staffId") int staffId);

    /**
     * The token travels as a query parameter, so it is part of the request URL; maxMessageId is an
     * int and always sent.
     */
    @GET("native/getNewMessages")
    Observable<Messages> getNewMessages(@Query("token") String token, @Query("maxMessageId") int maxMessageId);

    /**
     * The three int fields are always sent; a null token, localId or content is dropped from the
     * form.
     */
    @FormUrlEncoded @POST("native/sendMessage")
    Observable<SendReply> sendMessage(@Field("token") String token, @Field("localId") String localId, @Field("toId") int toId,
                                      @Field("type") int type, @Field("content") String content, @Field("contentType") int contentType);

    @Multipart @POST("native/uploadFile")
    Observable<UploadData> uploadFile(@Part MultipartBody.Part file);

    @GET("native/downloadFile")
    Observable<ResponseBody> downloadFile(@Query("fileId") String fileId);

    // 签名上传(getApiInstanceSign)
    @Multipart @POST("native/uploadSignature")
    Observable<HeaderRespEntity> uploadSignature(@Query("token") String token, @Query("timestamp") String timestamp,
                                                 @Query("sign") String sign, @Part MultipartBody.Part file);
}
