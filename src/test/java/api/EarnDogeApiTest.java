/*
 * Drives the real ApiClient against a BackendServer that is started once for the class and whose
 * clock the tests move forward. The tests cover registration and login, a mining session and its
 * credit, ticket comments, referrals gated on a confirmed email and on earning, and the parsing of
 * the public feeds. Every test registers fresh users through a shared counter, so the tests do not
 * depend on their order.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.meldero.earndoge.model.CoinInformation;
import com.meldero.earndoge.model.Countries;
import com.meldero.earndoge.model.Referrals;
import com.meldero.earndoge.model.Tickets;
import com.meldero.earndoge.model.UserPackages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.model.news.New;
import com.meldero.earndoge.model.twitter.Tweets;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The app's ApiClient and models against the back-end stand-in. */
public class EarnDogeApiTest {

    /**
     * A single server serves every test in the class, so data from earlier tests stays; fresh
     * addresses keep the tests apart.
     */
    private static BackendServer server;
    private static int emails;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        // Set before any ApiClient is created in these tests, so the clients that api() builds can
        // target this server's address.
        System.setProperty("earndoge.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static EarnDogeApi api() {
        return new ApiClient().api;
    }

    private static Users login(String email) {
        return api().getUserInfo(email, "secret1").blockingGet();
    }

    private static Users register(String referenceCode) {
        String email = "user" + (++emails) + "@mail.test";
        // Registration only reports success, so the user is read back through a login to get its
        // id and nested data.
        assertTrue(api().register(email, "secret1", referenceCode).blockingGet().getControl().isTf());
        return login(email);
    }

    @Test
    public void registerThenLoginReadsTheUserWithPackages() {
        Users user = register("0");
        assertTrue(user.getControl().isTf());
        assertEquals("secret1", user.getPassword());
        // A new account's defaults: gender -1, no country, a ban log with id 0, six packages of
        // which the first pays 0.05 an hour, package 1 active, and a free earn time of 4.
        assertEquals(-1, user.getGender());
        assertEquals(null, user.getCountry());
        assertEquals(0, user.getBan_log().getId());
        assertEquals(6, user.getPackages().size());
        assertEquals(0.05f, user.getPackages().get(0).getOneHour(), 1e-6);
        assertEquals(1, user.getUser_active_packages().get(0).getPackage_id());
        assertEquals(4, user.getConfig().getFree_earn_time());

        Users wrong = api().getUserInfo(user.getEmail(), "wrong-password").blockingGet();
        assertFalse(wrong.getControl().isTf());
        assertEquals("Wrong password", wrong.getControl().getText_en());
        assertFalse(api().register(user.getEmail(), "secret1", "0").blockingGet().getControl().isTf());
    }

    @Test
    public void miningSessionCreditsTheEarningAndTheBonus() {
        Users user = register("0");
        assertTrue(api().startMining(user.getId()).blockingGet().getControl().isTf());
        UserPackages mining = login(user.getEmail()).getUser_active_packages().get(0);
        // Starting sets status 1 and a window of exactly the free earn time: 4 × 3,600,000 ms =
        // 14,400,000 ms.
        assertEquals(1, mining.getStatus());
        assertEquals(4 * 3_600_000L, mining.getMining_end_date() - mining.getMining_start_date());
        // Finishing is refused here because the server clock has not yet reached the window's end.
        assertFalse(api().finishMining(user.getId()).blockingGet().getControl().isTf());

        server.advance(4 * 3_600_000L);
        assertTrue(api().finishMining(user.getId()).blockingGet().getControl().isTf());
        Users after = login(user.getEmail());
        // Four hours at 0.05 give 0.2; adding the 0.5 bonus gives 0.7, and the package status
        // returns to 0.
        assertEquals(0.05 * 4 + 0.5, after.getBalance(), 1e-9);
        assertEquals(0, after.getUser_active_packages().get(0).getStatus());
    }

    @Test
    public void ticketCommentsAreAddedAndEdited() throws Exception {
        Users user = register("0");
        assertTrue(api().addTicket(user.getId(), user.getEmail(), 1, "The app shows no balance.").blockingGet().getControl().isTf());
        Tickets ticket = login(user.getEmail()).getTickets().get(0);
        assertEquals(1, ticket.getStatus());
        assertEquals("The app shows no balance.", ticket.getComments().get(0).getMessage());

        assertTrue(api().addTicketComment("secret1", ticket.getId(), user.getId(), "Still no balance.", 1).blockingGet().getControl().isTf());
        // Comment 0 is the ticket's own text, so the added comment sits at index 1. Its id arrives
        // as a string, while the edit call takes an int.
        int commentId = Integer.parseInt(login(user.getEmail()).getTickets().get(0).getComments().get(1).getId());
        // Goes through ApiHolder's api as a synchronous Retrofit call, execute().body(), instead
        // of through a Single.
        Users edited = new ApiHolder().api.editTicketComment(user.getId(), "secret1", ticket.getId(), commentId, "Fixed now.").execute().body();
        assertTrue(edited.getControl().isTf());
        assertEquals("Fixed now.", login(user.getEmail()).getTickets().get(0).getComments().get(1).getMessage());
        assertFalse(api().addTicketComment("wrong-password", ticket.getId(), user.getId(), "Hello again.", 1).blockingGet().getControl().isTf());
    }

    @Test
    public void referralNeedsConfirmedEmailAndEarning() throws Exception {
        Users referrer = register("0");
        // Gives the referrer the username shibe, which the next registration uses as its reference
        // code; an unknown code such as nobody is refused.
        assertTrue(api().completeProfile("shibe", "Ada", "Doge", "+90555", 0, 1, referrer.getId()).blockingGet().getControl().isTf());
        assertEquals("Türkiye", login(referrer.getEmail()).getCountry().getName());
        Users referred = register("shibe");
        assertFalse(api().register("other@mail.test", "secret1", "nobody").blockingGet().getControl().isTf());

        List<Referrals> referrals = api().getReferrals(referrer.getId()).blockingGet();
        assertEquals(1, referrals.size());
        // The referred user has not completed a profile, so the referral's username is empty, and
        // crediting is refused for now.
        assertEquals("", referrals.get(0).getReferred_username());
        assertFalse(api().addReferralBalance(referrals.get(0).getId()).execute().body().getControl().isTf());

        api().sendConfirmCode(referred.getEmail(), "en").blockingGet();
        // Reads the confirmation code from the last mail sent to that address by dropping every
        // non-digit character.
        int code = Integer.parseInt(server.lastMail(referred.getEmail()).replaceAll("\\D", ""));
        // The wrong code is code + 1, with 999999 wrapping to 100000, so it always differs from
        // the real code and stays six digits when the real code has six.
        assertFalse(api().confirmEmail(referred.getId(), code == 999999 ? 100000 : code + 1).blockingGet().getControl().isTf());
        assertTrue(api().confirmEmail(referred.getId(), code).blockingGet().getControl().isTf());
        api().startMining(referred.getId()).blockingGet();
        server.advance(4 * 3_600_000L);
        api().finishMining(referred.getId()).blockingGet();
        assertTrue(api().addReferralBalance(referrals.get(0).getId()).execute().body().getControl().isTf());
        assertEquals(1.0, login(referrer.getEmail()).getBalance(), 1e-9);
    }

    @Test
    public void feedsParseIntoTheModels() {
        List<CoinInformation> coins = api().getCoinList().blockingGet();
        CoinInformation doge = coins.stream().filter(c -> c.getSymbol().equals("doge")).findFirst().get();
        assertTrue(doge.getSparkline_in_7d().getPrice().length > 0);
        assertTrue(doge.getAth_date().contains("T"));
        New news = api().getNews().blockingGet();
        assertTrue(news.getData().get(0).getUrl().startsWith(server.baseUrl()));
        Tweets tweets = api().getTweets().blockingGet();
        assertTrue(tweets.getData().get(0).getPublic_metrics().getLike_count() > 0);
        List<Countries> countries = api().getCountries().blockingGet();
        // Country ids run so that the last one equals the count, as with ids 1 to n in list order;
        // four countries would end at id 4.
        assertEquals(countries.size(), countries.get(countries.size() - 1).getId());
        assertNotNull(api().getVersionControl().blockingGet().getNew_version_name());
        assertFalse(api().getAnnouncements().blockingGet().isEmpty());
    }
}
