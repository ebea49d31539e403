/*
 * Drives the main activity through its content screens and checks what each one shows: the home
 * card's price, graph, tweets, news and badges; the news pages; the tools list and its screens;
 * the coin list and chart; the cost calculator's totals; and the NFT links. Each test starts the
 * app with launch or launchAs. It then moves between screens with open, back and the bottom bar.
 * Because content loads asynchronously, it waits with waitFor and waitUntil before asserting. The
 * private helpers click views, enter text, and read tickers, field errors, started intents and
 * pop-up windows, all through the activity field, so they work only after a launch.
 */
package com.meldero.earndoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.meldero.earndoge.model.news.New;
import com.meldero.earndoge.view.AnnouncementsFragment;
import com.meldero.earndoge.view.CostCalculationFragment;
import com.meldero.earndoge.view.CurrentDetailsFragment;
import com.meldero.earndoge.view.CurrentFragment;
import com.meldero.earndoge.view.HomeFragment;
import com.meldero.earndoge.view.LoginFragment;
import com.meldero.earndoge.view.NewDetailsActivity;
import com.meldero.earndoge.view.NewsFragment;
import com.meldero.earndoge.view.NftFragment;
import com.meldero.earndoge.view.ToolsFragment;
import com.robinhood.ticker.TickerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import prefs.VersionChecker;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Home, news, announcements, tools, the coin list and chart, the cost calculator and the NFT
 * showcase, driven from MainActivity against the back-end stand-in.
 */
public class HomeAndContentTest extends AppTestBase {

    /**
     * A guest sees the price card filled from the server. The wait covers news rows, tweets and
     * the price together, since each loads on its own and an earlier assertion could see empty
     * views.
     */
    @Test
    public void homeShowsAGuestTheDogePriceGraphTweetsThreeNewsAndBadges() {
        launch();
        waitFor(HomeFragment.class);
        waitUntil(() -> rows(R.id.home_recyclerView_news) > 0 && shown(R.id.home_recyclerView_twitter)
                && !text(R.id.home_topCv_lbl_dogePrice).isEmpty());

        assertEquals(string(R.string.home_btn_earn_no_member), text(R.id.toolbarHome_btn_earn));
        assertEquals("$0.1488", text(R.id.home_topCv_lbl_dogePrice));
        assertEquals("24h: $-0.0044", text(R.id.home_lbl_lastPrice));
        assertEquals("24h: -2.89%", text(R.id.home_lbl_percentage));
        assertFalse(shown(R.id.home_graph_progressBar));
        assertEquals(3, rows(R.id.home_recyclerView_twitter));
        assertTrue(shown(R.id.home_arIndicator));
        // The server holds four news items, but the home list shows only three; the news screen
        // shows all four.
        assertEquals(4, api().getNews().blockingGet().getData().size());
        assertEquals(3, rows(R.id.home_recyclerView_news));
        BottomNavigationView bar = activity.findViewById(R.id.main_bottomNavigationView);
        // The NFT tab carries a badge numbered 1 and the tools tab a visible badge. A guest's
        // profile tab has no badge, so getBadge returns null.
        assertEquals(1, bar.getBadge(R.id.nftFragment).getNumber());
        assertTrue(bar.getBadge(R.id.toolsFragment).isVisible());
        assertNull(bar.getBadge(R.id.navigation_profile));

        // Scrubbing the graph shows the price under the finger, letting go shows the last price.
        scrub(R.id.home_graph, MotionEvent.ACTION_DOWN);
        // The touch at the graph's left edge gives $0.1492 rather than the last price, so the
        // label must have followed the finger.
        assertEquals("$0.1492", text(R.id.home_topCv_lbl_dogePrice));
        scrub(R.id.home_graph, MotionEvent.ACTION_UP);
        assertEquals("$0.1488", text(R.id.home_topCv_lbl_dogePrice));
    }

    /**
     * A member with a balance of 12.5 and two tickets sees that balance on the home and tools earn
     * buttons and a profile badge of 2. The tooltips open only on the first visit home.
     */
    @Test
    public void homeLoadsAMembersDataAndShowsTheTooltipsOnce() {
        String email = newMember();
        int id = stored(email).getId();
        server.balance(email, 12.5);
        // Two tickets are filed through the API, then ticketStatus changes their status on the
        // server so that the profile badge counts them.
        for (int i = 0; i < 2; i++) {
            api().addTicket(id, email, 1, "The earn button does nothing.").blockingGet();
        }
        server.ticketStatus(email, 3);
        launchAs(email);
        waitFor(HomeFragment.class);
        // The wait needs a pop-up window on screen, which is how the tooltips appear.
        waitUntil(() -> !popups().isEmpty() && !text(R.id.home_topCv_lbl_dogePrice).isEmpty());

        assertEquals(string(R.string.home_btn_earn, 12.5), text(R.id.toolbarHome_btn_earn));
        // Once the tooltips have shown, 26 is stored under the tooltip version key.
        assertEquals(26, VersionChecker.getVersion(activity, string(R.string.home_tooltip_version)));
        Set<String> shown = popups();
        // The profile's badge counts the replied tickets.
        assertEquals(2, ((BottomNavigationView) activity.findViewById(R.id.main_bottomNavigationView)).getBadge(R.id.navigation_profile).getNumber());

        open(R.id.toolsFragment, ToolsFragment.class);
        assertEquals(string(R.string.home_btn_earn, 12.5), text(R.id.toolbarTools_btn_earn));
        open(R.id.navigation_home, HomeFragment.class);
        waitUntil(() -> !text(R.id.home_topCv_lbl_dogePrice).isEmpty());
        // After leaving home and coming back, every pop-up on screen is one already recorded on
        // the first visit.
        assertTrue(shown.containsAll(popups()));

        // A member's earn buttons lead to the earn screen.
        click(R.id.toolbarHome_btn_earn);
        assertEquals(R.id.navigation_earn, destination());
    }

    /**
     * Both the home list and the full news screen pass a tapped item's URL to NewDetailsActivity
     * under the "url" extra. That activity then loads the URL in a WebView.
     */
    @Test
    public void newsOpenTheirPageInTheNewsDetails() {
        launch();
        waitFor(HomeFragment.class);
        waitUntil(() -> rows(R.id.home_recyclerView_news) > 0);
        New news = api().getNews().blockingGet();

        tapRow(R.id.home_recyclerView_news, 0);
        // getNextStartedActivity removes the intent from the shadow's queue, so each call reads
        // the activity started by the latest tap.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDetailsActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(news.getData().get(0).getUrl(), home.getStringExtra("url"));

        open(R.id.home_btn_news, NewsFragment.class);
        waitUntil(() -> rows(R.id.news_recyclerView) > 0);
        assertEquals(4, rows(R.id.news_recyclerView));
        assertFalse(shown(R.id.toolbarNews_progressBar));
        tapRow(R.id.news_recyclerView, 3);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(news.getData().get(3).getUrl(), list.getStringExtra("url"));

        // The details activity is built separately from the recorded intent, because the tap only
        // records the start without running it. Its content view's first child is the WebView.
        NewDetailsActivity details = Robolectric.buildActivity(NewDetailsActivity.class, list).setup().get();
        WebView page = (WebView) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(news.getData().get(3).getUrl(), shadowOf(page).getLastLoadedUrl());
    }

    /**
     * A guest's tools screen lists two knowledge items and leads to announcements, the coin list
     * and the cost calculator. Pressing back from each returns to tools.
     */
    @Test
    public void toolsShowTheKnowledgeAndEachRowReachesItsScreen() {
        launch();
        open(R.id.toolsFragment, ToolsFragment.class);
        waitUntil(() -> shown(R.id.tools_arIndicator));
        assertEquals(2, rows(R.id.tools_recyclerView_knowledge));
        assertEquals(string(R.string.home_btn_earn_no_member), text(R.id.toolbarTools_btn_earn));

        open(R.id.tools_btn_announcements, AnnouncementsFragment.class);
        waitUntil(() -> rows(R.id.announcements_recyclerView) == 2);
        // The first announcement's description is checked in full, the second only by its start.
        assertEquals("Premium members now mine twice as long.", rowText(R.id.announcements_recyclerView, 0, R.id.singleAnnouncement_lbl_description));
        assertTrue(rowText(R.id.announcements_recyclerView, 1, R.id.singleAnnouncement_lbl_description).startsWith("Welcome!"));
        back(ToolsFragment.class);
        open(R.id.tools_btn_current, CurrentFragment.class);
        back(ToolsFragment.class);
        open(R.id.tools_btn_costCalculation, CostCalculationFragment.class);
        back(ToolsFragment.class);

        // The withdrawal row is EarnTest's; a guest's earn button leads to log in.
        open(R.id.toolbarTools_btn_earn, LoginFragment.class);
    }

    /**
     * The coin list shows three coins with BTC first. A failed refresh hides both loaders. Tapping
     * the third row opens the coin details, where the graph scrub and the saved arguments are
     * checked.
     */
    @Test
    public void aCoinRowOpensItsChartWhereScrubbingShowsTheValueUnderTheFinger() {
        openTool(R.id.tools_btn_current, CurrentFragment.class);
        waitUntil(() -> rows(R.id.current_recyclerView) == 3);
        assertEquals("BTC", rowText(R.id.current_recyclerView, 0, R.id.singleCoin_lbl_coinSymbol));
        assertEquals("$62,227.59", rowText(R.id.current_recyclerView, 0, R.id.singleCoin_lbl_currentPrice));
        assertEquals("1", rowText(R.id.current_recyclerView, 0, R.id.singleCoin_lbl_marketRank));
        // The list prints the price with six decimals, where the home card shows four ($0.1488).
        assertEquals("$0.148792", rowText(R.id.current_recyclerView, 2, R.id.singleCoin_lbl_currentPrice));
        assertEquals("-2.89%", rowText(R.id.current_recyclerView, 2, R.id.singleCoin_lbl_percent24h));

        // A pull to refresh without a connection ends with both loading indicators hidden.
        System.setProperty("earndoge.api.url", "http://127.0.0.1:1/");
        // Setting the property to an unreachable URL makes the refresh request fail. System
        // properties last for the whole JVM, so the finally block restores the server's URL even
        // if an assertion throws.
        try {
            ((CurrentFragment) fragment()).onRefresh();
            // The toolbar loader is visible right after onRefresh, before the failure arrives.
            assertTrue(shown(R.id.toolbarCurrent_progressBar));
            waitUntil(() -> string(R.string.errorHandler_connection).equals(toast()));
        } finally {
            System.setProperty("earndoge.api.url", server.baseUrl());
        }
        assertFalse(shown(R.id.toolbarCurrent_progressBar));
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.current_swipeRefreshLayout)).isRefreshing());

        tapRow(R.id.current_recyclerView, 2);
        waitFor(CurrentDetailsFragment.class);
        assertEquals("Dogecoin - DOGE", text(R.id.coinDetails_lbl_coin));
        assertEquals("$0.148792", text(R.id.coinDetails_lbl_price));
        assertEquals("#9", text(R.id.coinDetails_lbl_marketCapRank));
        assertEquals("-2.89%", text(R.id.coinDetails_lbl_percent1d));
        // The all-time-high date label starts with the ATH prefix text.
        assertTrue(text(R.id.coinDetails_lbl_athDate).startsWith(string(R.string.current_details_ATH)));
        scrub(R.id.coinDetails_graph, MotionEvent.ACTION_DOWN);
        assertEquals("$0.1492", text(R.id.coinDetails_lbl_price));
        scrub(R.id.coinDetails_graph, MotionEvent.ACTION_UP);
        assertEquals("$0.148792", text(R.id.coinDetails_lbl_price));

        // The coin travels in the screen's saved state too.
        Parcel parcel = Parcel.obtain();
        // Writing the arguments into a Parcel throws if the coin in them cannot be written, so
        // reaching recycle is the check. recycle hands the parcel back to its pool.
        parcel.writeBundle(fragment().getArguments());
        parcel.recycle();
    }

    /**
     * The totals add up price times quantity over complete rows. For example, 2 × 10 + 3 × 20 =
     * 80.00 over a quantity of 2 + 3 = 5, so the average cost is 80 / 5 = 16.00.
     */
    @Test
    public void theCostCalculatorAveragesTheRowsAndFlagsARowWithoutItsPartner() {
        openTool(R.id.tools_btn_costCalculation, CostCalculationFragment.class);

        enter(R.id.costCalculation_txt_rowOneQuantity, "2");
        // A quantity without a price flags the price field. The tickers stay null because no row
        // is complete yet.
        assertEquals(string(R.string.costCalculationEmptyPrice), error(R.id.costCalculation_txt_rowOnePrice));
        assertNull(ticker(R.id.costCalculation_lbl_totalPrice));
        enter(R.id.costCalculation_txt_rowOnePrice, "10");
        enter(R.id.costCalculation_txt_rowFivePrice, "20");
        assertEquals(string(R.string.costCalculationEmptyQuantity), error(R.id.costCalculation_txt_rowFiveQuantity));
        enter(R.id.costCalculation_txt_rowFiveQuantity, "3");
        assertTotals("80.00", "5", "16.00");

        // A lone "." becomes "0.", which does not count as a price for its partner.
        enter(R.id.costCalculation_txt_rowThreePrice, ".");
        assertEquals("0.", text(R.id.costCalculation_txt_rowThreePrice));
        enter(R.id.costCalculation_txt_rowThreeQuantity, "4");
        assertEquals(string(R.string.costCalculationEmptyPrice), error(R.id.costCalculation_txt_rowThreePrice));
        // Row three has no usable price, so the totals still count only rows one and five.
        assertTotals("80.00", "5", "16.00");

        // Emptying a field drops its row and empties its partner.
        enter(R.id.costCalculation_txt_rowOnePrice, "");
        assertEquals("", text(R.id.costCalculation_txt_rowOneQuantity));
        // Dropping row one leaves 3 × 20 = 60.00 over a quantity of 3, an average of 20.00.
        assertTotals("60.00", "3", "20.00");

        // Clear empties every field, and the tickers then hold empty strings rather than null.
        click(R.id.costCalculation_btn_clear);
        assertEquals("", text(R.id.costCalculation_txt_rowFiveQuantity));
        assertEquals("", text(R.id.costCalculation_txt_rowThreePrice));
        assertTotals("", "", "");
        enter(R.id.costCalculation_txt_rowTwoQuantity, "1.5");
        enter(R.id.costCalculation_txt_rowTwoPrice, "4");
        // 1.5 × 4 = 6.00 over a quantity of 1.5 gives 4.00; the quantity ticker keeps the decimal.
        assertTotals("6.00", "1.5", "4.00");
    }

    @Test
    public void theNftShowcaseOpensItsLinks() {
        launch();
        open(R.id.nftFragment, NftFragment.class);

        // Each showcase button starts an ACTION_VIEW intent whose data is the link it opens.
        click(R.id.nft_btn_buyTwo);
        assertEquals("https://opensea.io/assets/matic/0x2953399124f0cbb46d2cbacd8a89cf0599974963/1002", opened());
        click(R.id.nft_btn_website);
        assertEquals("http://www.examplecollection.example", opened());
        click(R.id.nft_btn_telegram);
        assertEquals("https://t.me/examplecollection", opened());
    }

    /**
     * Launches as a guest, switches to the tools tab and opens one of its rows.
     */
    private void openTool(int button, Class<? extends androidx.fragment.app.Fragment> screen) {
        launch();
        open(R.id.toolsFragment, ToolsFragment.class);
        open(button, screen);
    }

    /**
     * Presses back, then waits for the given screen to become current.
     */
    private void back(Class<? extends androidx.fragment.app.Fragment> screen) {
        activity.onBackPressed();
        waitFor(screen);
    }

    /**
     * Pops the next started activity's intent, checks it is ACTION_VIEW and returns its data as a
     * string. If no activity was started, the intent is null and getAction throws.
     */
    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Clicks a list row, then idles the main looper so the work the click posts, such as
     * navigating or starting an activity, has run before the caller asserts.
     */
    private void tapRow(int list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one touch event at x 0 and half the view's height, the graph's left edge. ACTION_DOWN
     * starts a scrub there and ACTION_UP ends it.
     */
    private void scrub(int graph, int action) {
        View view = activity.findViewById(graph);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, view.getHeight() / 2f, 0));
    }

    /**
     * Focuses the field and replaces its whole text in one step. requestFocus must succeed or the
     * test fails; an empty value empties the field.
     */
    private void enter(int id, String value) {
        TextInputEditText input = activity.findViewById(id);
        assertTrue(input.requestFocus());
        // Robolectric reports the activity's focus only as a test sets it.
        shadowOf(activity).setCurrentFocus(input);
        input.setText(value);
    }

    /**
     * Returns the field's error as a string, or null when it has none.
     */
    private String error(int id) {
        CharSequence error = ((TextInputEditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Returns a TickerView's current text, which is null while it has never been given one.
     */
    private String ticker(int id) {
        return ((TickerView) activity.findViewById(id)).getText();
    }

    /**
     * Asserts the three ticker texts after two seconds of main-looper time. Empty strings mean
     * cleared tickers.
     */
    private void assertTotals(String totalPrice, String quantity, String cost) {
        // The tickers take a new text as their running animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(totalPrice, ticker(R.id.costCalculation_lbl_totalPrice));
        assertEquals(quantity, ticker(R.id.costCalculation_lbl_quantity));
        assertEquals(cost, ticker(R.id.costCalculation_lbl_cost));
    }

    /** The names of the pop-up windows (the tooltips) on screen now. */
    private static Set<String> popups() {
        try {
            // WindowManagerGlobal is a hidden framework class, so its instance and its list of
            // window root names are reached by reflection.
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            String[] names = (String[]) windows.getClass().getMethod("getViewRootNames").invoke(windows);
            // Only roots whose names start with "PopupWindow" are kept, which drops the activity's
            // own window.
            return Arrays.stream(names).filter(name -> name.startsWith("PopupWindow")).collect(Collectors.toSet());
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an unchecked exception, so the calling test fails with
            // the cause attached.
            throw new IllegalStateException(e);
        }
    }
}
