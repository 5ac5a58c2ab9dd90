/*
 * Declares every backend call as a Retrofit method that returns an RxJava Observable, and
 * RetrofitUtil builds the implementation. Most replies come wrapped in BaseBean, where isSuccess()
 * means code 200. Market, flag, flash, publish, upload and config calls return bare types instead.
 * Paged calls take a page number and a size, but the query keys differ between endpoints. Form
 * posts send their @Field values url-encoded. A User @Body is serialized by Gson, while a
 * RequestBody @Body is sent as it was built.
 */
package com.scrb.baselib.retrofit;

import com.scrb.baselib.entity.BaseBean;
import com.scrb.baselib.entity.BaseUrlBean;
import com.scrb.baselib.entity.CommentBean;
import com.scrb.baselib.entity.CountryFlag;
import com.scrb.baselib.entity.DataBean;
import com.scrb.baselib.entity.FinanceCalendar;
import com.scrb.baselib.entity.MKLineBean;
import com.scrb.baselib.entity.MTickersBean;
import com.scrb.baselib.entity.NewsFlash;
import com.scrb.baselib.entity.PublishTalk;
import com.scrb.baselib.entity.Sign;
import com.scrb.baselib.entity.Talk;
import com.scrb.baselib.entity.User;
import com.scrb.baselib.entity.WebURLCXX;
import com.scrb.baselib.entity.WindStormBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's backend calls.
 */
public interface Api {
    /* accounts */
    @FormUrlEncoded
    @POST("user/sendCode")
    Observable<BaseBean<Object>> sendCode(@Field("phone") String phone, @Field("project") String project,
                                          @Field("name") String name, @Field("type") int type);

    /**
     * Sends both password fields and the verification code from sendCode as form fields. The reply
     * has untyped data, so only code and msg carry meaning.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseBean<Object>> register(@Field("phone") String phone, @Field("password") String password,
                                          @Field("confirmPassword") String confirmPassword, @Field("code") String code,
                                          @Field("type") int type, @Field("project") String project);

    /**
     * On success, data holds the account's User. All five fields are always sent, code included.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseBean<User>> login(@Field("phone") String phone, @Field("password") String password,
                                     @Field("type") int type, @Field("project") String project, @Field("code") String code);

    /**
     * Takes the same fields as register minus type. After a reset only the new password logs in,
     * as AccountTest.resetPassword checks.
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<BaseBean<Object>> resetPassword(@Field("phone") String phone, @Field("password") String password,
                                               @Field("confirmPassword") String confirmPassword, @Field("code") String code,
                                               @Field("project") String project);

    /**
     * A GET with userId as a query parameter; data is that user's profile.
     */
    @GET("user/info")
    Observable<BaseBean<User>> getUserInfo(@Query("userId") int userId);

    /**
     * The User goes out as a JSON body through Gson, so the whole object is sent, private check
     * included. Gson leaves null fields out by default.
     */
    @POST("user/update")
    Observable<BaseBean<Object>> updateUser(@Body User user);

    /**
     * data is a plain list of User rather than a page, so the call takes no paging parameters.
     */
    @GET("user/recommend")
    Observable<BaseBean<List<User>>> getUserData(@Query("userId") int userId);

    /* follows; type 1 the users followed by userId, 2 its fans */
    @FormUrlEncoded
    @POST("follow/follow")
    Observable<BaseBean<Object>> followUser(@Field("userId") int userId, @Field("followId") int followId,
                                            @Field("isFollow") boolean isFollow);

    /**
     * data is a boxed Boolean that stays null if the reply has none, and unboxing that null would
     * throw.
     */
    @GET("follow/isFollow")
    Observable<BaseBean<Boolean>> getIsFollow(@Query("userId") int userId, @Query("followId") int followId);

    /**
     * The page key here is pageNumber, while talk/list uses pageNum. data is a DataBean page with
     * hasMore.
     */
    @GET("follow/list")
    Observable<BaseBean<DataBean<User>>> getFollowList(@Query("userId") int userId, @Query("type") int type,
                                                       @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /* talks */
    @GET("talk/list")
    Observable<BaseBean<DataBean<Talk>>> getTalkData(@Query("project") String project, @Query("pageNum") int pageNum,
                                                     @Query("pageSize") int pageSize);

    /**
     * Takes only userId and no page parameters, yet still answers with a DataBean page.
     */
    @GET("talk/user")
    Observable<BaseBean<DataBean<Talk>>> getTalkByUser(@Query("userId") int userId);

    /**
     * The reply is PublishTalk rather than BaseBean, so success is read from its own isSuccess().
     * picture is sent as a plain string, for example the URL that uploadImg returns.
     */
    @FormUrlEncoded
    @POST("talk/publish")
    Observable<PublishTalk> publishTalk(@Field("userId") int userId, @Field("content") String content,
                                        @Field("picture") String picture);

    /** Answers the URL of the stored file as plain text. */
    @Multipart
    @POST("upload")
    Observable<String> uploadImg(@Part MultipartBody.Part part);

    /** body: JSON {"talkId", "pageNum", "pageSize"}. */
    @POST("talk/comments")
    Observable<BaseBean<DataBean<CommentBean>>> getCommentData(@Body RequestBody body);

    /**
     * A form post that adds a comment from userId to talkId; no typed data comes back.
     */
    @FormUrlEncoded
    @POST("talk/comment")
    Observable<BaseBean<Object>> commentTalk(@Field("userId") int userId, @Field("talkId") int talkId,
                                             @Field("content") String content);

    /** data: how many likes of this user the talk has. */
    @GET("talk/isZan")
    Observable<BaseBean<Double>> isZan(@Query("userId") int userId, @Query("talkId") int talkId, @Query("type") int type);

    /**
     * Uses the same type parameter as isZan, and the reply data is untyped.
     */
    @FormUrlEncoded
    @POST("talk/zan")
    Observable<BaseBean<Object>> zanTalk(@Field("userId") int userId, @Field("talkId") int talkId,
                                         @Field("type") int type, @Field("content") String content);

    /* sign-in */
    @GET("sign/list")
    Observable<BaseBean<List<Sign>>> getSignList(@Query("userId") int userId);

    /**
     * A form post holding only userId; the reply carries no typed data.
     */
    @FormUrlEncoded
    @POST("sign/now")
    Observable<BaseBean<Object>> getSignNow(@Field("userId") int userId);

    /**
     * data is declared Object, so Gson yields whatever JSON value arrives: a map, a number as
     * Double, a string or a boolean.
     */
    @GET("sign/isSign")
    Observable<BaseBean<Object>> getIsSign(@Query("userId") int userId);

    /* market; page from 0 */
    @GET("market/tickers")
    Observable<List<MTickersBean>> getMTickersData(@Query("page") int page, @Query("size") int size);

    /** startTime in milliseconds. */
    @GET("market/kline")
    Observable<List<MKLineBean>> getMKData(@Query("symbol") String symbol, @Query("interval") String interval,
                                           @Query("startTime") String startTime);

    /* news */
    /** params: bottom_id (0 for the newest page), limit. */
    @GET("news/flash")
    Observable<NewsFlash> getFlashData(@QueryMap Map<String, String> params);

    /** params: pageNum, pageSize. */
    @GET("news/wind")
    Observable<BaseBean<DataBean<WindStormBean>>> getWindData(@QueryMap Map<String, Object> params);

    /** date: yyyy-MM-dd. */
    @GET("news/calendar")
    Observable<BaseBean<List<FinanceCalendar>>> getCalendarData(@Query("date") String date, @Query("pageNumber") int pageNumber,
                                                                @Query("pageSize") int pageSize);

    /**
     * A bare JSON array of CountryFlag with no BaseBean wrapper. MyUtil.getFlagByName searches
     * this list.
     */
    @GET("news/flags")
    Observable<List<CountryFlag>> getFlagData();

    /* pages and app config */
    /** The agreement or privacy page: JSON {"context": html}. */
    @GET
    Observable<String> getHtmlData(@Url String url);

    @GET
    Observable<BaseUrlBean> getBaseURL(@Url String url);

    /**
     * The reply is WebURLCXX, whose nested data holds status and url.
     */
    @GET("app/switch")
    Observable<WebURLCXX> getWebURL(@Query("channel") String channel);
}
