/*
 * Declares the server endpoints as a Retrofit interface: each method's annotation gives a path
 * relative to the base URL, and Retrofit builds the request from it once a proxy is made with
 * Retrofit.create. GET methods take no arguments and read lists or single objects, some from paths
 * ending in .json. POST methods are form-encoded, with each @Field name as the key on the wire.
 * Most results are RxJava Singles that emit one parsed body or one error, while a few return plain
 * Calls.
 */
package api;

import com.meldero.earndoge.model.Announcements;
import com.meldero.earndoge.model.CoinInformation;
import com.meldero.earndoge.model.Countries;
import com.meldero.earndoge.model.Knowledge;
import com.meldero.earndoge.model.Referrals;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.model.VersionControl;
import com.meldero.earndoge.model.Withdrawal;
import com.meldero.earndoge.model.news.New;
import com.meldero.earndoge.model.twitter.Tweets;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface EarnDogeApi {

    // User
    @FormUrlEncoded
    @POST("earn_doge/user/register.php")
    Single<Users> register(@Field("email") String email, @Field("password") String password, @Field("reference_code") String referenceCode);

    @FormUrlEncoded
    @POST("earn_doge/user/complete_profile.php")
    Single<Users> completeProfile(@Field("username") String username, @Field("name") String name, @Field("surname") String surname,
                                  @Field("phone") String phone, @Field("gender") int gender, @Field("country") int country, @Field("id") int id);

    /**
     * Sends no user id, so the request carries nothing that ties the list to a user.
     */
    @GET("earn_doge/user/withdrawal.php")
    Single<List<Withdrawal>> getWithdrawals();

    /**
     * The edited text goes under update_message, not message as in the other ticket calls.
     */
    @FormUrlEncoded
    @POST("earn_doge/ticket/edit_ticket_comment.php")
    Call<Users> editTicketComment(@Field("user_id") int userId, @Field("user_password") String userPassword, @Field("ticket_id") int ticketId, @Field("comment_id") int commentId, @Field("update_message") String message);

    @FormUrlEncoded
    @POST("earn_doge/user/stop_mining.php")
    Single<Users> stopMining(@Field("id") int id);

    @FormUrlEncoded
    @POST("earn_doge/user/forgot_password.php")
    Single<Users> forgotPassword(@Field("email") String email, @Field("language") String language);

    @FormUrlEncoded
    @POST("earn_doge/user/buy_package.php")
    Call<Users> buyPackage(@Field("user_id") int userId, @Field("package_id") int packageId);

    @GET("earn_doge/version_control.php")
    Single<VersionControl> getVersionControl();

    @GET("earn_doge/knowledge.php")
    Single<List<Knowledge>> getKnowledge();

    @GET("earn_doge/user/countries.php")
    Single<List<Countries>> getCountries();

    /**
     * This path ends in .json, as do the news and tweet paths; GsonConverterFactory parses the
     * body whatever content type the response declares.
     */
    @GET("earn_doge/coin_list.json")
    Single<List<CoinInformation>> getCoinList();

    /**
     * Unlike the other GET reads, this one yields a single New object, so the JSON root must be an
     * object, not an array.
     */
    @GET("earn_doge/news.json")
    Single<New> getNews();

    @GET("earn_doge/announcements.php")
    Single<List<Announcements>> getAnnouncements();

    @FormUrlEncoded
    @POST("earn_doge/user/token.php")
    Single<Users> checkToken(@Field("user_id") int userId, @Field("token") String token);

    /**
     * payment_date is a free String, and no format is checked on this side.
     */
    @FormUrlEncoded
    @POST("earn_doge/ticket/add_ticket_payment.php")
    Single<Users> addTicketPayment(@Field("user_id") int id, @Field("user_mail") String userMail, @Field("title") int title, @Field("tx_id") String txId, @Field("payment_date") String paymentDate, @Field("amount_paid") double amount, @Field("sender_wallet") String senderWallet, @Field("message") String message);

    @FormUrlEncoded
    @POST("earn_doge/user/change_password.php")
    Single<Users> changePassword(@Field("id") int id, @Field("email") String email, @Field("old_password") String oldPassword, @Field("new_password") String newPassword);

    @FormUrlEncoded
    @POST("earn_doge/user/confirm_email.php")
    Single<Users> confirmEmail(@Field("id") int id, @Field("code") int code);

    @GET("earn_doge/dogecoin_twitter.json")
    Single<Tweets> getTweets();

    /**
     * Field values are percent-encoded, so a message that contains spaces or an ampersand is still
     * sent intact as one field value.
     */
    @FormUrlEncoded
    @POST("earn_doge/ticket/add_ticket_comment.php")
    Single<Users> addTicketComment(@Field("user_password") String userPassword, @Field("ticket_id") int ticketId, @Field("sender_id") int senderId, @Field("message") String message, @Field("status") int status);

    @FormUrlEncoded
    @POST("earn_doge/user/send_confirm_code.php")
    Single<Users> sendConfirmCode(@Field("email") String email, @Field("language") String language);

    @FormUrlEncoded
    @POST("earn_doge/ticket/add_ticket_withdraw.php")
    Single<Users> addTicketWithdraw(@Field("user_id") int id, @Field("user_mail") String userMail, @Field("title") int title, @Field("requested_doge_quantity") double dogeQuantity, @Field("message") String message);

    @FormUrlEncoded
    @POST("earn_doge/user/info.php")
    Single<Users> getUserInfo(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("earn_doge/user/finished_mining.php")
    Single<Users>finishMining(@Field("id") int id);

    /**
     * Gson reads the Long with JsonReader.nextLong, which accepts both 42 and the quoted string
     * "42" but fails on 4.5.
     */
    @FormUrlEncoded
    @POST("earn_doge/ticket/withdraw_control.php")
    Single<Long> getWithdrawControl(@Field("user_id") int userId);

    /**
     * Keyed by referral_id instead of id or user_id, and returned as a Call like buyPackage and
     * editTicketComment.
     */
    @FormUrlEncoded
    @POST("earn_doge/user/referral_add_balance.php")
    Call<Users> addReferralBalance(@Field("referral_id") int id);

    @FormUrlEncoded
    @POST("earn_doge/user/buy_premium.php")
    Single<Users> buyPremium(@Field("id") int id);

    @FormUrlEncoded
    @POST("earn_doge/user/referrals.php")
    Single<List<Referrals>> getReferrals(@Field("user_id") int id);

    @FormUrlEncoded
    @POST("earn_doge/user/start_mining.php")
    Single<Users> startMining(@Field("id") int id);

    @FormUrlEncoded
    @POST("earn_doge/user/edit_profile.php")
    Single<Users> editProfile(@Field("id") int id, @Field("email") String email, @Field("password") String password,
                              @Field("name") String name, @Field("surname") String surname,
                              @Field("phone") String phone, @Field("gender") int gender, @Field("country") int country);

    @FormUrlEncoded
    @POST("earn_doge/user/edit_wallet.php")
    Single<Users> editWallet(@Field("id")int id, @Field("email") String email, @Field("password") String password, @Field("wallet") String wallet);

    /**
     * The title is taken as an int code, in the same way as in the payment and withdraw tickets.
     */
    @FormUrlEncoded
    @POST("earn_doge/ticket/add_ticket.php")
    Single<Users> addTicket(@Field("user_id") int id, @Field("user_mail") String userMail,
                            @Field("title") int title, @Field("message") String message);

}
