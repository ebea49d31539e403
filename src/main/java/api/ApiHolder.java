/*
 * Gives the app one shared EarnDogeApi implementation: every method forwards its arguments
 * unchanged and in the same order to the object returned by getApi() from ApiBase, then hands back
 * whatever that returns. Nothing is sent when a method here is called, because a Single sends its
 * request on subscription and a Call sends it when executed or enqueued. The holder keeps no state
 * of its own beyond the static instance.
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

import util.ApiBase;

public class ApiHolder extends ApiBase implements EarnDogeApi {

    /**
     * Created eagerly when the class is initialised, so it exists before any caller asks for it
     * and getInstance always returns this same object.
     */
    public static final ApiHolder instance = new ApiHolder();

    public static synchronized ApiHolder getInstance() {
        return instance;
    }

    @Override
    public Single<Users> register(String email, String password, String referenceCode) {
        return getApi().register(email, password, referenceCode);
    }

    /**
     * The parameter names differ from the form keys: firstName goes out as name, lastName as
     * surname and sex as gender, and the target id comes last, unlike editProfile, where it comes
     * first.
     */
    @Override
    public Single<Users> completeProfile(String username, String firstName, String lastName, String phone, int sex, int country, int id) {
        return getApi().completeProfile(username, firstName, lastName, phone, sex, country, id);
    }

    @Override
    public Single<List<Withdrawal>> getWithdrawals() {
        return getApi().getWithdrawals();
    }

    /**
     * Returns a Retrofit Call rather than a Single, so the caller must execute or enqueue it; a
     * Call runs only once and needs clone() to be sent again.
     */
    @Override
    public Call<Users> editTicketComment(int userId, String userPassword, int ticketId, int commentId, String message) {
        return getApi().editTicketComment(userId, userPassword, ticketId, commentId, message);
    }

    @Override
    public Single<Users> stopMining(int userId) {
        return getApi().stopMining(userId);
    }

    @Override
    public Single<Users> forgotPassword(String email, String lang) {
        return getApi().forgotPassword(email, lang);
    }

    /**
     * This is also a plain Call, so the request is made only when the caller executes or enqueues
     * it.
     */
    @Override
    public Call<Users> buyPackage(int userId, int packageId) {
        return getApi().buyPackage(userId, packageId);
    }

    @Override
    public Single<VersionControl> getVersionControl() {
        return getApi().getVersionControl();
    }

    @Override
    public Single<List<Knowledge>> getKnowledge() {
        return getApi().getKnowledge();
    }

    @Override
    public Single<List<Countries>> getCountries() {
        return getApi().getCountries();
    }

    @Override
    public Single<List<CoinInformation>> getCoinList() {
        return getApi().getCoinList();
    }

    @Override
    public Single<New> getNews() {
        return getApi().getNews();
    }

    @Override
    public Single<List<Announcements>> getAnnouncements() {
        return getApi().getAnnouncements();
    }

    /**
     * The token is passed as given; with a null token Retrofit leaves the token field out of the
     * form rather than sending an empty value.
     */
    @Override
    public Single<Users> checkToken(int userId, String token) {
        return getApi().checkToken(userId, token);
    }

    /**
     * totalAmount is sent as the double's string form, so 12.5 goes out as 12.5 but 10000000.0
     * goes out as 1.0E7.
     */
    @Override
    public Single<Users> addTicketPayment(int userId, String userMail, int ticketTitle, String txId, String paymentDate, double totalAmount, String senderWallet, String message) {
        return getApi().addTicketPayment(userId, userMail, ticketTitle, txId, paymentDate, totalAmount, senderWallet, message);
    }

    @Override
    public Single<Users> changePassword(int userId, String userMail, String oldPass, String newPass) {
        return getApi().changePassword(userId, userMail, oldPass, newPass);
    }

    @Override
    public Single<Users> confirmEmail(int userId, int confirmCode) {
        return getApi().confirmEmail(userId, confirmCode);
    }

    @Override
    public Single<Tweets> getTweets() {
        return getApi().getTweets();
    }

    /**
     * Unlike the other ticket calls, this one identifies the author by senderId and sends
     * userPassword with no user id; status is forwarded as a plain int.
     */
    @Override
    public Single<Users> addTicketComment(String userPassword, int ticketId, int senderId, String message, int status) {
        return getApi().addTicketComment(userPassword, ticketId, senderId, message, status);
    }

    @Override
    public Single<Users> sendConfirmCode(String email, String lang) {
        return getApi().sendConfirmCode(email, lang);
    }

    @Override
    public Single<Users> addTicketWithdraw(int userId, String userMail, int ticketTitle, double requestedDoge, String message) {
        return getApi().addTicketWithdraw(userId, userMail, ticketTitle, requestedDoge, message);
    }

    @Override
    public Single<Users> getUserInfo(String email, String password) {
        return getApi().getUserInfo(email, password);
    }

    @Override
    public Single<Users> finishMining(int userId) {
        return getApi().finishMining(userId);
    }

    /**
     * Resolves to a Long parsed from the response body, so a body that Gson cannot read as a
     * number makes the Single fail instead of emitting.
     */
    @Override
    public Single<Long> getWithdrawControl(int id) {
        return getApi().getWithdrawControl(id);
    }

    @Override
    public Call<Users> addReferralBalance(int id) {
        return getApi().addReferralBalance(id);
    }

    @Override
    public Single<Users> buyPremium(int id) {
        return getApi().buyPremium(id);
    }

    @Override
    public Single<List<Referrals>> getReferrals(int id) {
        return getApi().getReferrals(id);
    }

    @Override
    public Single<Users> startMining(int id) {
        return getApi().startMining(id);
    }

    @Override
    public Single<Users> editProfile(int userId, String email, String password, String firstName, String lastName, String phone, int sex, int country) {
        return getApi().editProfile(userId, email, password, firstName, lastName, phone, sex, country);
    }

    /**
     * The email and password are sent with the new wallet number on every call, so callers need
     * both at hand.
     */
    @Override
    public Single<Users> editWallet(int userId, String userMail, String userPassword, String walletNo) {
        return getApi().editWallet(userId, userMail, userPassword, walletNo);
    }

    @Override
    public Single<Users> addTicket(int userId, String userMail, int ticketTitle, String message) {
        return getApi().addTicket(userId, userMail, ticketTitle, message);
    }

}
