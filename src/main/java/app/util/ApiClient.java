/*
 * Builds one shared Retrofit client for the app's JSON POST API and declares the endpoint
 * interfaces it serves. The constructor sets 15-second timeouts and adds an interceptor that
 * stamps sign and code headers from RequestSigner onto every request. It also applies the TLS 1.2
 * setup on old Android versions and binds Gson conversion and a main-thread callback executor.
 * Callers reach the client through getInstance, whose holder creates it on first use, and build
 * services from getRetrofit. Endpoints that take a key argument also send it as a per-call key
 * header.
 */
package app.util;

import android.os.Build;
import android.util.Log;

import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespAddPlan;
import com.syvitro.cal.bean.api.RespAddPost;
import com.syvitro.cal.bean.api.RespAddRecord;
import com.syvitro.cal.bean.api.RespAddReply;
import com.syvitro.cal.bean.api.RespArticleCollectList;
import com.syvitro.cal.bean.api.RespArticleGetById;
import com.syvitro.cal.bean.api.RespArticleIsCollect;
import com.syvitro.cal.bean.api.RespArticleList;
import com.syvitro.cal.bean.api.RespBaseBean;
import com.syvitro.cal.bean.api.RespConfigure;
import com.syvitro.cal.bean.api.RespCourse;
import com.syvitro.cal.bean.api.RespCourseInfoGetById;
import com.syvitro.cal.bean.api.RespCourseInfoList;
import com.syvitro.cal.bean.api.RespInvite;
import com.syvitro.cal.bean.api.RespLockBg;
import com.syvitro.cal.bean.api.RespLockRecordPage;
import com.syvitro.cal.bean.api.RespLockStat;
import com.syvitro.cal.bean.api.RespOrderInfo;
import com.syvitro.cal.bean.api.RespPlanMonthStat;
import com.syvitro.cal.bean.api.RespPlanPage;
import com.syvitro.cal.bean.api.RespPostAndUser;
import com.syvitro.cal.bean.api.RespPostAndUserList;
import com.syvitro.cal.bean.api.RespQiniuToken;
import com.syvitro.cal.bean.api.RespRemindList;
import com.syvitro.cal.bean.api.RespReplyAndUserList;
import com.syvitro.cal.bean.api.RespRoomAndRoomJoin;
import com.syvitro.cal.bean.api.RespRoomCreate;
import com.syvitro.cal.bean.api.RespRoomList;
import com.syvitro.cal.bean.api.RespRoomUserRank;
import com.syvitro.cal.bean.api.RespSecondReplyAndUserList;
import com.syvitro.cal.bean.api.RespTagList;
import com.syvitro.cal.bean.api.RespUnReadRemind;
import com.syvitro.cal.bean.api.RespUser;
import com.syvitro.cal.bean.api.RespUserFollowPage;
import com.syvitro.cal.bean.api.RespUserIsFollowing;
import com.syvitro.cal.bean.api.RespWXPayUnify;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ApiClient
{
    /**
     * Set once in the constructor; getRetrofit hands out this same instance.
     */
    public Retrofit retrofit;

    /**
     * The JVM runs this holder's initializer only the first time ApiClientHolder.instance is read,
     * as getInstance does, so the HTTP stack is not built before then.
     */
    public static class ApiClientHolder
    {
        public static ApiClient instance = new ApiClient();
    }

    /**
     * Class initialization is serialized by the JVM, so concurrent first calls still observe a
     * single client.
     */
    public static ApiClient getInstance()
    {
        return ApiClientHolder.instance;
    }

    public ApiClient()
    {
        // Starts from OkHttp's default settings, which the following lines override.
        OkHttpClient.Builder httpBuilder = new OkHttpClient().newBuilder();
        // Each limit covers one connect, read or write operation, not the whole call, so a
        // response that keeps arriving in pieces can take more than 15 seconds in total.
        httpBuilder.connectTimeout(15L, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(15L, TimeUnit.SECONDS);
        httpBuilder.readTimeout(15L, TimeUnit.SECONDS);
        // 每个请求都附加签名头
        httpBuilder.interceptors().add(new Interceptor()
        {
            // Registered as an application interceptor, it runs once per call, before OkHttp's own
            // retry and redirect handling.
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException
            {
                Request original = chain.request();
                // RequestSigner is asked on every request rather than once at construction, so any
                // change in what it returns reaches the next call.
                HashMap<String, String> map = RequestSigner.getSignParams();
                String SIGN = map.get("SIGN");
                String CODE = map.get("CODE");

                // addHeader appends rather than replaces, so a request that already carried a sign
                // or code header would send both values.
                Request request = original.newBuilder()
                        .addHeader("sign", SIGN)
                        .addHeader("code", CODE)
                        .build();
                // Only the rewritten request goes down the chain; the original is not sent.
                return chain.proceed(request);
            }
        });
        // On API 22 and newer enableTls12 returns the builder untouched.
        httpBuilder = enableTls12(httpBuilder);
        // The api.base.url system property overrides the default base. Retrofit requires a base
        // ending in a slash, and the endpoint paths below have no leading slash, so each resolves
        // beneath the base path: a base path ending in app/ plus common/api/user/getUser gives
        // app/common/api/user/getUser.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://www.studyplanner.example/app/"))
                .client(httpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks run on the main thread, as Retrofit does by itself on a device
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }


    /**
     * Only when SDK_INT is below 22 does this install a TLS 1.2 SSLContext wrapped in
     * Tls12SocketFactory, plus an explicit connection spec list; newer versions keep OkHttp's
     * defaults.
     */
    public final OkHttpClient.Builder enableTls12(OkHttpClient.Builder httpBuilder)
    {

        if (Build.VERSION.SDK_INT < 22)
        {
            try
            {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null key managers, trust managers and random source make JSSE use the platform
                // defaults.
                sslContext.init(null, null, null);
                SSLSocketFactory sf = new Tls12SocketFactory(
                        sslContext.getSocketFactory());
                httpBuilder.sslSocketFactory(sf);

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();
                // OkHttp tries these specs in order, falling back from the TLS 1.2 spec to
                // COMPATIBLE_TLS if a handshake fails. CLEARTEXT keeps plain http URLs allowed,
                // since a list without it rejects them.
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                httpBuilder.connectionSpecs(specs);
            } catch (Exception exc)
            {
                // A failure is only logged, and the builder is returned as far as it got, for
                // example with the socket factory already set but the default specs if a later
                // step throws.
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }
        return httpBuilder;
    }


    /**
     * Services come from passing one of the interfaces below to this Retrofit's create method.
     */
    public Retrofit getRetrofit()
    {
        return retrofit;
    }


    /**
     * Course lookups, none taking a key header. As in every interface here, each method is a POST
     * whose RequestMsg body Gson serializes, and nothing is sent until the returned Call is
     * executed or enqueued.
     */
    public interface CourseApi
    {
        @POST("common/api/course/getCourseById")
        @Headers({"Content-Type:application/json"})
        Call<RespCourse> getCourseById(@Body RequestMsg requestMsg);

        @POST("common/api/course/getCourseInfoById")
        @Headers({"Content-Type:application/json"})
        Call<RespCourseInfoGetById> getCourseInfoById(@Body RequestMsg requestMsg);

        @POST("common/api/course/getInfoListById")
        @Headers({"Content-Type:application/json"})
        Call<RespCourseInfoList> getInfoListById(@Body RequestMsg requestMsg);
    }

    /**
     * Sends no key header, only the body plus the interceptor's sign and code headers.
     */
    public interface OrderApi
    {
        @POST("common/api/order/getHasPayCourse")
        @Headers({"Content-Type:application/json"})
        Call<RespOrderInfo> getHasPayCourse(@Body RequestMsg requestMsg);
    }

    /**
     * Returns RespArticleGetById, the same response type as ArticleApi.getArticleById, so both
     * parse into one shape.
     */
    public interface PageApi
    {
        @POST("common/api/page/getPage")
        @Headers({"Content-Type:application/json"})
        Call<RespArticleGetById> getPage(@Body RequestMsg requestMsg);
    }

    /**
     * Article reading and collecting without a key header; add and delete both answer with
     * RespBaseBean, while isCollect has its own RespArticleIsCollect result.
     */
    public interface ArticleApi
    {
        @POST("common/api/article/getArticleById")
        @Headers({"Content-Type:application/json"})
        Call<RespArticleGetById> getArticleById(@Body RequestMsg requestMsg);

        @POST("common/api/article/getArticleListByPageNum")
        @Headers({"Content-Type:application/json"})
        Call<RespArticleList> getArticleListByPageNum(@Body RequestMsg requestMsg);

        @POST("common/api/article/collect/add")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> addArticleCollect(@Body RequestMsg requestMsg);

        @POST("common/api/article/collect/getList")
        @Headers({"Content-Type:application/json"})
        Call<RespArticleCollectList> getArticleCollectList(@Body RequestMsg requestMsg);

        @POST("common/api/article/collect/delete")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> deleteArticleCollect(@Body RequestMsg requestMsg);

        @POST("common/api/article/collect/isCollect")
        @Headers({"Content-Type:application/json"})
        Call<RespArticleIsCollect> isArticleCollected(@Body RequestMsg requestMsg);
    }

    /**
     * Mirrors ArticleApi's six operations under the course/apply path, with the same response
     * types and likewise no key header.
     */
    public interface CourseArticleApi
    {
        @POST("common/api/course/apply/getArticleById")
        @Headers({"Content-Type:application/json"})
        Call<RespArticleGetById> getApplyArticleById(@Body RequestMsg requestMsg);

        @POST("common/api/course/apply/collect/add")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> addApplyArticleCollect(@Body RequestMsg requestMsg);

        @POST("common/api/course/apply/getArticleList")
        @Headers({"Content-Type:application/json"})
        Call<RespArticleList> getApplyArticleList(@Body RequestMsg requestMsg);

        @POST("common/api/course/apply/collect/getList")
        @Headers({"Content-Type:application/json"})
        Call<RespArticleCollectList> getApplyArticleCollectList(@Body RequestMsg requestMsg);

        @POST("common/api/course/apply/collect/delete")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> deleteApplyArticleCollect(@Body RequestMsg requestMsg);

        @POST("common/api/course/apply/collect/isCollect")
        @Headers({"Content-Type:application/json"})
        Call<RespArticleIsCollect> isApplyArticleCollected(@Body RequestMsg requestMsg);

    }

    /**
     * Sent without a key header; the reply parses into RespWXPayUnify.
     */
    public interface PayApi
    {
        @POST("common/api/wxpay/unifyOrder")
        @Headers({"Content-Type:application/json"})
        Call<RespWXPayUnify> getWxPayUnify(@Body RequestMsg requestMsg);
    }

    /**
     * Every forum endpoint takes a key argument that Retrofit sends as a key header beside the
     * interceptor's sign and code; a null key omits the header rather than sending an empty one.
     */
    public interface BbsApi
    {
        @POST("common/api/bbs/tag/getPageTag")
        @Headers({"Content-Type:application/json"})
        Call<RespTagList> getPageTag(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/tag/getPageSearch")
        @Headers({"Content-Type:application/json"})
        Call<RespTagList> getPageSearchTag(@Header("key") String key, @Body RequestMsg requestMsg);

        /**
         * The post listings from here through getPageHotPost all parse into RespPostAndUserList,
         * except getPageLastLikedReply, which returns RespReplyAndUserList.
         */
        @POST("common/api/bbs/post/getPageSearch")
        @Headers({"Content-Type:application/json"})
        Call<RespPostAndUserList> getPageSearchPost(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/post/getPageLastNoSelfByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespPostAndUserList> getPageLastNoSelfPost(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/post/getPageLastByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespPostAndUserList> getPageLastUserPost(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/like/post/getPageLastByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespPostAndUserList> getPageLastLikedPost(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/like/reply/getPageLastByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespReplyAndUserList> getPageLastLikedReply(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/post/getPageLastWithTagID")
        @Headers({"Content-Type:application/json"})
        Call<RespPostAndUserList> getPageLastWithTagId(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/post/getPageLast")
        @Headers({"Content-Type:application/json"})
        Call<RespPostAndUserList> getPageLastPost(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/post/getPageRecommend")
        @Headers({"Content-Type:application/json"})
        Call<RespPostAndUserList> getPageRecommendPost(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/post/getPageRecommendWithTagID")
        @Headers({"Content-Type:application/json"})
        Call<RespPostAndUserList> getPageRecommendWithTagId(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/post/getPageHot")
        @Headers({"Content-Type:application/json"})
        Call<RespPostAndUserList> getPageHotPost(@Header("key") String key, @Body RequestMsg requestMsg);

        /**
         * Single post lookup, parsed into RespPostAndUser rather than the list type.
         */
        @POST("common/api/bbs/post/getPostDetail")
        @Headers({"Content-Type:application/json"})
        Call<RespPostAndUser> getPostDetail(@Header("key") String key, @Body RequestMsg requestMsg);

        /**
         * Creating a post returns RespAddPost, while the edit, collect, like and report calls
         * below return only RespBaseBean.
         */
        @POST("common/api/bbs/post/addPost")
        @Headers({"Content-Type:application/json"})
        Call<RespAddPost> addPost(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/post/updatePostByPublishUser")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updatePostByPublishUser(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/post/collect/getPageLastByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespPostAndUserList> getPageLastCollectedPost(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/post/collect/updatePostCollect")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updatePostCollect(@Header("key") String key, @Body RequestMsg requestMsg);


        @POST("common/api/bbs/reply/addReply")
        @Headers({"Content-Type:application/json"})
        Call<RespAddReply> addReply(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/reply/getPageFirst")
        @Headers({"Content-Type:application/json"})
        Call<RespReplyAndUserList> getPageFirstReply(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/reply/getPageLastByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespReplyAndUserList> getPageLastReply(@Header("key") String key, @Body RequestMsg requestMsg);

        /**
         * Parses into RespSecondReplyAndUserList, separate from the RespReplyAndUserList returned
         * by getPageFirstReply and getPageLastReply.
         */
        @POST("common/api/bbs/reply/getSecondPageFirst")
        @Headers({"Content-Type:application/json"})
        Call<RespSecondReplyAndUserList> getSecondPageFirstReply(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/like/updatePostLike")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updatePostLike(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/like/updateReplyLike")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updateReplyLike(@Header("key") String key, @Body RequestMsg requestMsg);


        @POST("common/api/bbs/report/updatePostReport")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updatePostReport(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/report/updateReplyReport")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updateReplyReport(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/remind/getUnreadByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespUnReadRemind> getUnreadRemind(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/bbs/remind/getPageLastByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespRemindList> getPageLastRemind(@Header("key") String key, @Body RequestMsg requestMsg);

        /**
         * Returns the same RespUnReadRemind type as getUnreadRemind.
         */
        @POST("common/api/bbs/remind/clearUnreadByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespUnReadRemind> clearUnreadRemind(@Header("key") String key, @Body RequestMsg requestMsg);

    }

    /**
     * Lock endpoints, each with a key header; getRecordsByMonth and getRecordsSomeDay both parse
     * into RespLockRecordPage.
     */
    public interface LockApi
    {
        @POST("common/api/lock/updateByPublishUser")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updateLockByPublishUser(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/lock/stat")
        @Headers({"Content-Type:application/json"})
        Call<RespLockStat> getLockStat(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/lock/updateReport")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updateReport(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/lock/getRecordsByMonth")
        @Headers({"Content-Type:application/json"})
        Call<RespLockRecordPage> getRecordsByMonth(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/lock/getRecordsSomeDay")
        @Headers({"Content-Type:application/json"})
        Call<RespLockRecordPage> getRecordsSomeDay(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/lock/addRecord")
        @Headers({"Content-Type:application/json"})
        Call<RespAddRecord> addRecord(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/lock/getRandomLockBg")
        @Headers({"Content-Type:application/json"})
        Call<RespLockBg> getRandomLockBg(@Header("key") String key, @Body RequestMsg requestMsg);

    }

    /**
     * Plan endpoints with a key header; getPlansSomeDay returns a RespPlanPage, whereas
     * getPlansByMonth returns a RespPlanMonthStat.
     */
    public interface PlanApi
    {
        @POST("common/api/plan/updateByPublishUser")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updateByPublishUser(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/plan/getPlansSomeDay")
        @Headers({"Content-Type:application/json"})
        Call<RespPlanPage> getPlansSomeDay(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/plan/addPlan")
        @Headers({"Content-Type:application/json"})
        Call<RespAddPlan> addPlan(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/plan/updateStatus")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updateStatus(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/plan/updatePlanListSort")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updatePlanListSort(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/plan/getPlansByMonth")
        @Headers({"Content-Type:application/json"})
        Call<RespPlanMonthStat> getPlansByMonth(@Header("key") String key, @Body RequestMsg requestMsg);
    }

    /**
     * Room endpoints with a key header. Create, join, transfer, update, kick and exit all parse
     * into RespRoomCreate, while the two listings use RespRoomList.
     */
    public interface RoomApi
    {
        @POST("common/api/room/getPageLastIsCanJoin")
        @Headers({"Content-Type:application/json"})
        Call<RespRoomList> getPageLastCanJoin(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/room/getPageSearchRoomIDOrTitle")
        @Headers({"Content-Type:application/json"})
        Call<RespRoomList> getPageSearchRoom(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/room/createRoom")
        @Headers({"Content-Type:application/json"})
        Call<RespRoomCreate> createRoom(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/room/joinRoom")
        @Headers({"Content-Type:application/json"})
        Call<RespRoomCreate> joinRoom(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/room/findRoomByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespRoomAndRoomJoin> findRoomByUserId(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/room/transferRoom")
        @Headers({"Content-Type:application/json"})
        Call<RespRoomCreate> transferRoom(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/room/updateRoom")
        @Headers({"Content-Type:application/json"})
        Call<RespRoomCreate> updateRoom(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/room/kickRoom")
        @Headers({"Content-Type:application/json"})
        Call<RespRoomCreate> kickRoom(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/room/exitRoom")
        @Headers({"Content-Type:application/json"})
        Call<RespRoomCreate> exitRoom(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/room/getRankByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespRoomUserRank> getRankByUserId(@Header("key") String key, @Body RequestMsg requestMsg);

    }

    /**
     * The one config call, sent without a key header.
     */
    public interface ConfigApi
    {
        @POST("common/api/config/getJson")
        @Headers({"Content-Type:application/json"})
        Call<RespConfigure> getConfig(@Body RequestMsg requestMsg);
    }

    /**
     * All five user endpoints take a key header and parse into RespUser, deleteUser included.
     */
    public interface UserApi
    {

        @POST("common/api/user/addUser")
        @Headers({"Content-Type:application/json"})
        Call<RespUser> addUser(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/user/deleteUser")
        @Headers({"Content-Type:application/json"})
        Call<RespUser> deleteUser(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/user/updateUser")
        @Headers({"Content-Type:application/json"})
        Call<RespUser> updateUser(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/user/getUser")
        @Headers({"Content-Type:application/json"})
        Call<RespUser> getUser(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/user/getUserByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespUser> getUserById(@Header("key") String key, @Body RequestMsg requestMsg);

    }

    /**
     * Mixed: updateFollow and getIsFollowings send a key header, while the two paged follower
     * lists take only the body.
     */
    public interface UserFollowApi
    {
        @POST("common/api/userFollow/updateFollow")
        @Headers({"Content-Type:application/json"})
        Call<RespBaseBean> updateFollow(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/userFollow/getIsFollowingsByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespUserIsFollowing> getIsFollowings(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/userFollow/getPageBeFollowedByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespUserFollowPage> getPageBeFollowed(@Body RequestMsg requestMsg);

        @POST("common/api/userFollow/getPageFollowingByUserID")
        @Headers({"Content-Type:application/json"})
        Call<RespUserFollowPage> getPageFollowing(@Body RequestMsg requestMsg);
    }

    /**
     * Both calls send a key header and share RespInvite as their response type.
     */
    public interface InviteApi
    {
        @POST("common/api/invite/addInvite")
        @Headers({"Content-Type:application/json"})
        Call<RespInvite> addInvite(@Header("key") String key, @Body RequestMsg requestMsg);

        @POST("common/api/invite/countInvite")
        @Headers({"Content-Type:application/json"})
        Call<RespInvite> countInvite(@Header("key") String key, @Body RequestMsg requestMsg);
    }

    /**
     * Fetches a RespQiniuToken; sent with a key header.
     */
    public interface QiniuApi
    {
        @POST("common/api/qiniu/getToken")
        @Headers({"Content-Type:application/json"})
        Call<RespQiniuToken> getQiniuToken(@Header("key") String key, @Body RequestMsg requestMsg);
    }
}
