/*
 * Retrofit interface for the account service. Every endpoint is a POST with a Gson-serialized JSON
 * body and returns an RxJava 2 Observable, which sends the request when subscribed. getInstance
 * hands out the client cached in Holder, which is rebuilt only when the base URL property changes.
 */
package api;

import app.info.EmailInfo;
import app.info.LoginInfo;
import app.info.SubsInfo;
import app.info.UserInfo;
import app.info.VerifyCodeBody;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The account API. Its base URL comes from the system property nord.api.url (default: this
 * machine). All paths and verbs are here.
 */
public interface ApiService {
    String BASE_URL_PROPERTY = "nord.api.url";
    String DEFAULT_BASE_URL = "http://127.0.0.1:18080/";

    /** Sends the password-reset verification code to the email. */
    @POST("account/code/reset")
    Observable<ResponseBody> sendResetCode(@Body EmailInfo emailInfo);

    /** Sends the sign-up verification code to the email. */
    @POST("account/code/signup")
    Observable<ResponseBody> sendSignupCode(@Body EmailInfo emailInfo);

    /** Checks a verification code. */
    @POST("account/code/verify")
    Observable<ResponseBody> verifyCode(@Body VerifyCodeBody verifyCodeBody);

    /** Uploads a store purchase for the account. */
    @POST("purchase/upload")
    Observable<ResponseBody> uploadPurchase(@Body SubsInfo subsInfo);

    /** Creates an account (email, encrypted password, code). */
    @POST("account/signup")
    Observable<UserInfo> signUp(@Body LoginInfo loginInfo);

    /** Sets a new password (email, encrypted password, code). */
    @POST("account/password/reset")
    Observable<UserInfo> resetPassword(@Body LoginInfo loginInfo);

    /** Logs in (email, encrypted password). */
    @POST("account/login")
    Observable<UserInfo> logIn(@Body LoginInfo loginInfo);

    static ApiService getInstance() {
        return Holder.get();
    }

    /** One client per base URL setting. */
    final class Holder {
        private static ApiService service;
        private static String baseUrl;

        /**
         * Synchronized so two threads never build clients at once, and so service and baseUrl
         * always change together.
         */
        static synchronized ApiService get() {
            // Read on every call, so setting the property at runtime takes effect at the next
            // getInstance.
            String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
            // With the property unset, the default URL's client is built once and reused; setting
            // another URL makes the next call build a new one.
            if (service == null || !url.equals(baseUrl)) {
                // Retrofit throws IllegalArgumentException for a base URL that does not end in
                // '/', and resolves the relative paths above against it.
                service = new Retrofit.Builder()
                        .baseUrl(url)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(ApiService.class);
                baseUrl = url;
            }
            return service;
        }
    }
}
