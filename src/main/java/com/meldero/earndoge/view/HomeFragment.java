/*
 * Shows the home screen: the price graph, Twitter carousel, news section and toolbar earn button,
 * plus badges on the activity's bottom navigation. onCreateView binds every view into a
 * MultiLayoutHolder. onViewCreated then takes one of two paths on the user's control flag: members
 * reload their profile and theme, get the full screen and a ticket badge, and others get a plain
 * earn label and a back action. Both paths request news. Each request is an RxJava Single run on
 * the io scheduler, delivered on the main thread, and its observer is added to disposables. The
 * methods share binding, adapter, disposables and the static Users and Packages state, so
 * onCreateView and onViewCreated must run before any load method.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.arindicatorview.ARIndicatorView;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.CoinInformation;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Tickets;
import com.meldero.earndoge.model.UserPackages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.model.news.New;
import com.meldero.earndoge.model.twitter.Tweets;
import com.robinhood.spark.SparkView;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonSizeSpec;

import androidx.viewbinding.ViewBindings;

import formatting.Formatter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import adapters.TweetAdapter;

import binding.MultiLayoutHolder;
import binding.ToolbarBinding;

import api.ApiClient;
import api.ApiHolder;

import app.listeners.NavigationClickListener;
import app.listeners.HomeNewsObserver;
import app.listeners.NavActionClickListener;

import io.reactivex.Single;

import graph.GraphScrubListener;
import navigation.BackClickListener;
import feedback.MessageShower;
import feedback.ErrorHandler;
import helpers.SparkLineAdapter;
import prefs.VersionChecker;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.robinhood.spark.animation.LineSparkAnimator;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.overlay.BalloonOverlayAnimation;
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class HomeFragment extends Fragment {

    /**
     * Index 0, used to pick the first announcement and the first active package.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Created in onViewCreated, cleared with clear() in onDestroyView; every request observer is added
     * here.
     */
    public CompositeDisposable disposables;

    /**
     * Null until the coin list first loads. After a load it holds the last entry whose symbol is
     * "doge", or a new empty CoinInformation if there is none.
     */
    public CoinInformation coinInformation;

    /**
     * Created in onViewCreated. loadTweets later replaces its tweets list.
     */
    public TweetAdapter adapter;

    /**
     * Assigned at the end of onCreateView and set to null in onDestroyView. Every method here
     * reads views through it, so calling one after onDestroyView throws; most catch and print that
     * exception.
     */
    public MultiLayoutHolder binding;

    //Looks up every view of the layout and fails with the name of the first missing one.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself and the fragment
        // manager attaches it.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // missingId is updated before each lookup, so when a lookup returns null it holds the id
        // that failed and the error names that view.
        int missingId = R.id.home_arIndicator;
        ARIndicatorView arIndicator = ViewBindings.findChildViewById(view, R.id.home_arIndicator);
        if (arIndicator != null) {
            missingId = R.id.home_btn_4h;
            MaterialButton btn4h = ViewBindings.findChildViewById(view, R.id.home_btn_4h);
            if (btn4h != null) {
                missingId = R.id.home_btn_news;
                MaterialButton btnNews = ViewBindings.findChildViewById(view, R.id.home_btn_news);
                if (btnNews != null) {
                    missingId = R.id.home_constraintLayout_graph;
                    ConstraintLayout graphLayout = ViewBindings.findChildViewById(view, R.id.home_constraintLayout_graph);
                    if (graphLayout != null) {
                        missingId = R.id.home_graph;
                        SparkView graph = ViewBindings.findChildViewById(view, R.id.home_graph);
                        if (graph != null) {
                            missingId = R.id.home_graph_progressBar;
                            ProgressBar graphProgressBar = ViewBindings.findChildViewById(view, R.id.home_graph_progressBar);
                            if (graphProgressBar != null) {
                                missingId = R.id.home_lbl_graphError;
                                TextView graphError = ViewBindings.findChildViewById(view, R.id.home_lbl_graphError);
                                if (graphError != null) {
                                    missingId = R.id.home_lbl_lastPrice;
                                    MaterialButton lastPrice = ViewBindings.findChildViewById(view, R.id.home_lbl_lastPrice);
                                    if (lastPrice != null) {
                                        missingId = R.id.home_lbl_news_title;
                                        TextView newsTitle = ViewBindings.findChildViewById(view, R.id.home_lbl_news_title);
                                        if (newsTitle != null) {
                                            missingId = R.id.home_lbl_percentage;
                                            MaterialButton percentage = ViewBindings.findChildViewById(view, R.id.home_lbl_percentage);
                                            if (percentage != null) {
                                                missingId = R.id.home_lbl_priceHistoryTitle;
                                                TextView priceHistoryTitle = ViewBindings.findChildViewById(view, R.id.home_lbl_priceHistoryTitle);
                                                if (priceHistoryTitle != null) {
                                                    missingId = R.id.home_lbl_twitter_title;
                                                    TextView twitterTitle = ViewBindings.findChildViewById(view, R.id.home_lbl_twitter_title);
                                                    if (twitterTitle != null) {
                                                        missingId = R.id.home_recyclerView_news;
                                                        RecyclerView newsRecyclerView = ViewBindings.findChildViewById(view, R.id.home_recyclerView_news);
                                                        if (newsRecyclerView != null) {
                                                            missingId = R.id.home_recyclerView_twitter;
                                                            RecyclerView twitterRecyclerView = ViewBindings.findChildViewById(view, R.id.home_recyclerView_twitter);
                                                            if (twitterRecyclerView != null) {
                                                                missingId = R.id.home_topCv_lbl_dogePrice;
                                                                TextView dogePrice = ViewBindings.findChildViewById(view, R.id.home_topCv_lbl_dogePrice);
                                                                if (dogePrice != null) {
                                                                    missingId = R.id.home_topCv_linearLayout;
                                                                    LinearLayout topLinearLayout = ViewBindings.findChildViewById(view, R.id.home_topCv_linearLayout);
                                                                    if (topLinearLayout != null) {
                                                                        missingId = R.id.inc_toolbar_home;
                                                                        // The toolbar include is found as a plain View, and
                                                                        // its children are then looked up inside it with
                                                                        // their own toolbarMissingId tracker.
                                                                        View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_home);
                                                                        if (toolbarView != null) {
                                                                            int toolbarMissingId = R.id.toolbarHome_btn_earn;
                                                                            MaterialButton earnButton = ViewBindings.findChildViewById(toolbarView, R.id.toolbarHome_btn_earn);
                                                                            if (earnButton != null) {
                                                                                toolbarMissingId = R.id.toolbarHome_line;
                                                                                View toolbarLine = ViewBindings.findChildViewById(toolbarView, R.id.toolbarHome_line);
                                                                                if (toolbarLine != null) {
                                                                                    toolbarMissingId = R.id.toolbarHome_progressBar;
                                                                                    LinearProgressIndicator toolbarProgressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarHome_progressBar);
                                                                                    if (toolbarProgressBar != null) {
                                                                                        toolbarMissingId = R.id.toolbarHome_toolBar;
                                                                                        Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarHome_toolBar);
                                                                                        if (toolbar != null) {
                                                                                            toolbarMissingId = R.id.view2;
                                                                                            View divider = ViewBindings.findChildViewById(toolbarView, R.id.view2);
                                                                                            if (divider != null) {
                                                                                                // The include root is cast to ConstraintLayout, so a
                                                                                                // different root type in the layout throws
                                                                                                // ClassCastException here.
                                                                                                ToolbarBinding toolbarBinding = new ToolbarBinding((ConstraintLayout) toolbarView,
                                                                                                        earnButton, toolbarLine, toolbarProgressBar, toolbar,
                                                                                                        divider, 0);
                                                                                                // The layout root is cast to LinearLayout. Assigning
                                                                                                // binding inside the return expression stores the
                                                                                                // holder and returns its root in one step.
                                                                                                return (binding = new MultiLayoutHolder((LinearLayout) view, arIndicator,
                                                                                                        btn4h, btnNews, graphLayout, graph, graphProgressBar,
                                                                                                        graphError, lastPrice, newsTitle, percentage, priceHistoryTitle,
                                                                                                        twitterTitle, newsRecyclerView, twitterRecyclerView, dogePrice,
                                                                                                        topLinearLayout, toolbarBinding))
                                                                                                        .getRoot();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Reached only when the include itself was found but
                                                                            // one of its children was not. The name is resolved
                                                                            // through the include's resources.
                                                                            String resourceName = toolbarView.getResources().getResourceName(toolbarMissingId);
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any top-level view, the include included, is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Shows the activity's bottom container. If that id is absent, findViewById returns
            // null and the NullPointerException jumps to the catch below, so disposables, the
            // adapter and every load are skipped.
            requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.VISIBLE);
            // Must be created before any load method runs, because each one adds its observer
            // here.
            disposables = new CompositeDisposable();
            adapter = new TweetAdapter(requireContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
            SnapHelper snapHelper = new PagerSnapHelper();
            binding.homeRecyclerViewTwitter.setLayoutManager(layoutManager);
            // SnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener
            // is already set, so the listener is cleared first.
            binding.homeRecyclerViewTwitter.setOnFlingListener(null);
            // PagerSnapHelper on the horizontal manager snaps the list to one tweet per swipe.
            snapHelper.attachToRecyclerView(binding.homeRecyclerViewTwitter);
            binding.homeRecyclerViewTwitter.setAdapter(adapter);
            binding.homeRecyclerViewTwitter.setItemViewCacheSize(5);
            // Starts with the user's balance in the label. The non-member branch replaces this
            // text straight away.
            binding.incToolbarHome.button.setText(getString(R.string.home_btn_earn, Users.getUser().getBalance()));

            // When the flag is true, the member path runs loadUserData first. That call is
            // asynchronous, so setupScreen and updateTicketBadge then work from the user and theme
            // already stored, and loadUserData reapplies colors when its response arrives.
            if (Users.getUser().getControl().isTf()){
                loadUserData();
                setupScreen();
                updateTicketBadge();
            }else{
                binding.incToolbarHome.button.setText(getString(R.string.home_btn_earn_no_member));
                loadTweets();
                loadCoinInformation();
                setupSparkView();
                setupNftBadge();
                // Non-members get the news navigation, but the earn button gets a
                // BackClickListener instead of the earn navigation.
                binding.homeBtnNews.setOnClickListener(NavActionClickListener.homeToNews);
                binding.incToolbarHome.button.setOnClickListener(new BackClickListener(this));
            }

            ApiHolder.getInstance();
            // The news request runs on both paths after the branch. It is delivered on the main
            // thread to a HomeNewsObserver that receives this fragment.
            Single<New> single = new ApiClient().api.getNews()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            HomeNewsObserver observer = new HomeNewsObserver(this);

            single.subscribe(observer);
            // Adding the observer after subscribing lets disposables.clear() in onDestroyView
            // dispose this subscription.
            disposables.add(observer);
        }catch(Exception e){
            // Any exception above leaves the screen partly set up; the only signal is the printed
            // stack trace.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null){
            disposables.clear();
        }
        // Any later code that reads binding will throw, so disposables.clear() runs first. The null
        // check covers onViewCreated failing before disposables was created, for example when
        // main_layout_constraintBottom is absent from the activity.
        binding = null;
    }

    //Sets up the screen for a member user.
    public final void setupScreen(){
        try {
            // The scrub listener and animator are installed before the coin request that later
            // supplies the graph adapter.
            setupSparkView();

            binding.incToolbarHome.button.setOnClickListener(NavigationClickListener.earnListener);
            binding.homeBtnNews.setOnClickListener(NavActionClickListener.homeToNews);

            loadCoinInformation();
            loadTweets();

            // Tints views with the theme stored at this moment. loadUserData applies it again
            // after it updates the theme.
            applyThemeColors();

            //Show the tutorial tooltips once, while the stored tooltip version is older.
            try {
                // The stored tooltip version is written before the tooltips show, so they appear
                // once even if showing fails. Example: a stored 25 is below 26, so 26 is written
                // and the tooltips show; on later visits 26 is not below 26 and they are skipped.
                if (VersionChecker.getVersion(requireContext(), requireActivity().getString(R.string.home_tooltip_version)) < 26) {
                    VersionChecker.setVersion(requireContext(), requireActivity().getString(R.string.home_tooltip_version), 26);

                    showTooltips();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Inside the outer try, so a failure here, or anything earlier in this method, only
            // prints a stack trace.
            setupNftBadge();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void applyThemeColors(){
        try {
            // Each color is resolved from the theme's color resource against the root context's
            // theme. An exception partway through leaves the views before it tinted and the rest
            // unchanged.
            binding.homeBtn4h.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor() , binding.getRoot().getContext().getTheme())));
            binding.incToolbarHome.button.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor() , binding.getRoot().getContext().getTheme())));
            binding.homeBtnNews.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor() , binding.getRoot().getContext().getTheme())));
            binding.incToolbarHome.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor() , binding.getRoot().getContext().getTheme()));
            binding.incToolbarHome.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor() , binding.getRoot().getContext().getTheme()));
            // The progress track takes the theme's separate track color; every other view here
            // takes the main color.
            binding.incToolbarHome.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color() , binding.getRoot().getContext().getTheme()));
            // The floating action button belongs to the activity, not to this fragment's layout.
            requireActivity().findViewById(R.id.main_fab).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor() , binding.getRoot().getContext().getTheme())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void loadCoinInformation(){
        try {
            // The observer is raw, so onSuccess receives an Object that is cast to the list type
            // returned by getCoinList.
            final DisposableSingleObserver coinListObserver = new DisposableSingleObserver() {
                @Override
                public void onSuccess(Object o) {
                    List<CoinInformation> coins = (List<CoinInformation>) o;
                    coinInformation = new CoinInformation();
                    // The loop does not stop at the first match, so the last entry with symbol
                    // "doge" wins. An entry with a null symbol throws on equals.
                    for (CoinInformation info : coins) {
                        if (info.getSymbol().equals("doge")) {
                            coinInformation = info;
                        }
                    }
                    // The graph's adapter is built from the seven-day sparkline prices, and the
                    // spinner is hidden only after the adapter is set.
                    binding.homeGraph.setAdapter(new SparkLineAdapter(coinInformation.getSparkline_in_7d().getPrice()));
                    binding.homeGraphProgressBar.setVisibility(View.GONE);
                    // The header price is a "$" prefix followed by the value from
                    // Formatter.formatPrice.
                    String lastDogePrice = "$" + Formatter.formatPrice(coinInformation.getCurrent_price());
                    binding.homeTopCvLblDogePrice.setText(lastDogePrice);

                    // The 24-hour change values are narrowed to float before formatting.
                    float last24HoursPriceChange = (float) coinInformation.getPrice_change_24h();
                    float last24HoursPercentageChange = (float) coinInformation.getPrice_change_percentage_24h();

                    String priceChangeText = getString(R.string.home_lbl_lastPrice, Formatter.formatPrice(last24HoursPriceChange));
                    String percentageChangeText = getString(R.string.home_lbl_percentage, Formatter.formatPercent(last24HoursPercentageChange));

                    binding.homeLblLastPrice.setText(priceChangeText);
                    binding.homeLblPercentage.setText(percentageChangeText);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ErrorHandler.handle(e, requireContext(), Toast.LENGTH_SHORT);
                    binding.homeLblGraphError.setVisibility(View.VISIBLE);
                    binding.homeGraphProgressBar.setVisibility(View.GONE);
                }
            };

            ApiHolder.getInstance();
            Single<List<CoinInformation>> single = new ApiClient().api.getCoinList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            single.subscribe(coinListObserver);
            // Added after subscribing so the request is disposed with the others in onDestroyView.
            disposables.add(coinListObserver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Has no try of its own. Both callers wrap it in a try, so an exception thrown here stops the
     * rest of the caller's setup.
     */
    public final void loadTweets(){
        final DisposableSingleObserver tweetsObserver = new DisposableSingleObserver() {
            @Override
            public void onSuccess(Object o) {
                Tweets tweets = (Tweets) o;

                adapter.tweets = new Tweets();
                // The adapter's list is replaced by the response, and notifyDataSetChanged redraws
                // the whole carousel.
                adapter.tweets = tweets;
                adapter.notifyDataSetChanged();

                // The indicator is attached after the data arrives, and it gets one dot per tweet.
                // For example, 10 items in getData() give 10 dots. The list and indicator become
                // visible only on success.
                binding.homeArIndicator.attachTo(binding.homeRecyclerViewTwitter, false);
                binding.homeArIndicator.setNumberOfIndicators(tweets.getData().size());
                binding.homeRecyclerViewTwitter.setVisibility(View.VISIBLE);
                binding.homeArIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Failure is only logged; the carousel keeps its layout visibility.
                System.out.println("Twitter Hata : " + e);
            }
        };

        ApiHolder.getInstance();
        Single<Tweets> single = new ApiClient().api.getTweets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        single.subscribe(tweetsObserver);
        disposables.add(tweetsObserver);

        // Runs right after subscribing, without waiting for the tweets. It reads the announcements
        // already stored on the current user.
        if (!Users.getUser().getAnnouncements().isEmpty()){
            //The badge marks an announcement that is at most three days old.
            boolean hasNewAnnouncement = false;
            // Both values are milliseconds. Example: an announcement dated D with current date D +
            // 2 days gives D + 3d - (D + 2d) = 1 day, which is at least 0, so the badge shows. At
            // D + 4 days the result is -1 day and it is hidden. At exactly three days the result
            // is 0 and it still shows.
            if (Users.getUser().getAnnouncements().get(INITIAL_INDEX).getDate() + TimeUnit.DAYS.toMillis(3) - Users.getUser().getCurrent_date() >= 0){
                hasNewAnnouncement = true;
            }
            try {
                // The activity's bottom navigation is reached only while the fragment is attached.
                if (isAdded()) {
                    // getOrCreateBadge returns the badge on the tools menu item, creating it on
                    // first use.
                    BadgeDrawable announcementBadge = ((BottomNavigationView) requireActivity().findViewById(R.id.main_bottomNavigationView)).getOrCreateBadge(R.id.toolsFragment);
                    if (hasNewAnnouncement) {
                        // The count is fixed at 1, not the number of new announcements.
                        announcementBadge.setNumber(1);
                        announcementBadge.setMaxCharacterCount(2);
                        announcementBadge.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor() , binding.getRoot().getContext().getTheme()));
                        announcementBadge.setBadgeTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_white , binding.getRoot().getContext().getTheme()));
                        announcementBadge.setVisible(true);
                    } else {
                        // The badge stays created but is hidden.
                        announcementBadge.setVisible(false);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public final void setupSparkView(){
        // The scrub listener receives this fragment.
        binding.homeGraph.setScrubListener(new GraphScrubListener(this));
        binding.homeGraph.setSparkAnimator(new LineSparkAnimator());
    }

    public final void setupNftBadge(){
        // Always shows the number 1 on the NFT item with white text. Unlike the other badges, it
        // sets no background color and no visibility here.
        BadgeDrawable nftBadge = ((BottomNavigationView)requireActivity().findViewById(R.id.main_bottomNavigationView)).getOrCreateBadge(R.id.nftFragment);
        nftBadge.setBadgeTextColor(ContextCompat.getColor(requireContext() , R.color.text_white));
        nftBadge.setNumber(1);
    }

    /**
     * Five balloons in order: coin name, coin price, earn, graph, twitter. Each is linked to the
     * next together with a view of this screen, and the chain starts from coinNameTooltip on the
     * toolbar. Any exception skips the whole sequence.
     */
    public final void showTooltips(){
        try {
            // All five balloons are built up front. Each takes the theme color stored at this
            // moment.
            final Balloon coinNameTooltip = createTooltipBalloon(requireContext().getString(R.string.home_tooltip_coinName));
            final Balloon coinPriceTooltip = createTooltipBalloon(requireContext().getString(R.string.home_tooltip_coinPrice));
            final Balloon earnTooltip = createTooltipBalloon(requireContext().getString(R.string.home_tooltip_earn));
            final Balloon graphTooltip = createTooltipBalloon(requireContext().getString(R.string.home_tooltip_graph));
            final Balloon twitterTooltip = createTooltipBalloon(requireContext().getString(R.string.home_tooltip_twitter));
            // relayShowAlignBottom shows the next balloon, below the given view, when this one is
            // dismissed. Each dismissal therefore moves the tour one step.
            coinNameTooltip.relayShowAlignBottom(coinPriceTooltip , binding.homeTopCvLblDogePrice);
            coinPriceTooltip.relayShowAlignBottom(earnTooltip , binding.incToolbarHome.button);
            earnTooltip.relayShowAlignBottom(graphTooltip , binding.homeConstraintLayoutGraph);
            // The last step aligns above the Twitter list instead of below it.
            graphTooltip.relayShowAlignTop(twitterTooltip , binding.homeRecyclerViewTwitter);
            // Showing the first balloon below the toolbar, with zero offsets, starts the chain.
            coinNameTooltip.showAlignBottom(binding.incToolbarHome.toolbar , 0 , 0);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public final Balloon createTooltipBalloon(String text){
        Balloon.Builder builder = new Balloon.Builder(requireContext());
        // Width is half the screen width and height wraps the text.
        builder.setWidthRatio(0.5f);
        builder.setHeight(BalloonSizeSpec.WRAP);
        builder.setText(text);
        builder.setTextColorResource(R.color.text_white);
        builder.setTextSize(14.0f);
        builder.setTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.medium));
        // ALIGN_ANCHOR with position 0.5 centers the arrow on the anchor view.
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
        builder.setArrowSize(10);
        builder.setArrowPosition(0.5f);
        builder.setPadding(12);
        builder.setCornerRadius(8.0f);
        // The background follows the user's package theme color.
        builder.setBackgroundColorResource(Packages.getUserTheme().getColor());
        builder.setBalloonAnimation(BalloonAnimation.ELASTIC);
        // The overlay dims the rest of the screen and leaves a round-rect cut-out around the
        // anchor. The cut-out has a 12 radius and 3 padding drawn in white.
        builder.setIsVisibleOverlay(true);
        builder.setOverlayShape(new BalloonOverlayRoundRect(12f, 12f));
        builder.setOverlayColorResource(R.color.overlay);
        builder.setOverlayPadding(3.0f);
        builder.setOverlayPaddingColorResource(R.color.text_white);
        builder.setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE);
        return builder.build();
    }

    public final void loadUserData(){
        try {
            // The credentials are read from the stored user before the request and sent with
            // getUserInfo.
            final String email = Users.getUser().getEmail();
            final String password = Users.getUser().getPassword();

            final DisposableSingleObserver userObserver = new DisposableSingleObserver() {
                @Override
                public void onSuccess(Object o) {
                    Users usersInfo = (Users) o;
                    // When the response's control flag is true, it replaces the stored user.
                    // Otherwise MessageShower shows the response to the user and nothing else
                    // changes.
                    if (usersInfo.getControl().isTf()){
                        Users.setUser(usersInfo);

                        //Apply the theme of the user's first active package.
                        try {
                            // Only the first active package is used. Its package_id is matched
                            // against the user's package list, and the first matching pack becomes
                            // the theme.
                            if (Users.getUser().getUser_active_packages().size() > 0){
                                List<UserPackages> user_packages = Users.getUser().getUser_active_packages();
                                List<Packages> packages = Users.getUser().getPackages();
                                for(Packages pack : packages){
                                    if (pack.getId() == user_packages.get(INITIAL_INDEX).getPackage_id()){
                                        Packages.setUserTheme(pack);
                                        // The matched pack's colors are then overridden by
                                        // comparing its id with the six package id resources.
                                        // Example: an id equal to package_gold gives the gold
                                        // color and track. An id matching none of them keeps the
                                        // pack's own colors.
                                        if (pack.getId() == binding.getRoot().getContext().getResources().getInteger(R.integer.package_free)){
                                            Packages.getUserTheme().setColor(R.color.package_free);
                                            Packages.getUserTheme().setTrack_color(R.color.track_package_free);
                                        }else if(pack.getId() == binding.getRoot().getContext().getResources().getInteger(R.integer.package_lucky)) {
                                            Packages.getUserTheme().setColor(R.color.package_lucky);
                                            Packages.getUserTheme().setTrack_color(R.color.track_package_lucky);
                                        }else if(pack.getId() == binding.getRoot().getContext().getResources().getInteger(R.integer.package_bronze)) {
                                            Packages.getUserTheme().setColor(R.color.package_bronze);
                                            Packages.getUserTheme().setTrack_color(R.color.track_package_bronze);
                                        }else if(pack.getId() == binding.getRoot().getContext().getResources().getInteger(R.integer.package_stable)) {
                                            Packages.getUserTheme().setColor(R.color.package_stable);
                                            Packages.getUserTheme().setTrack_color(R.color.track_package_stable);
                                        }else if(pack.getId() == binding.getRoot().getContext().getResources().getInteger(R.integer.package_silver)) {
                                            Packages.getUserTheme().setColor(R.color.package_silver);
                                            Packages.getUserTheme().setTrack_color(R.color.track_package_silver);
                                        }else if(pack.getId() == binding.getRoot().getContext().getResources().getInteger(R.integer.package_gold)){
                                            Packages.getUserTheme().setColor(R.color.package_gold);
                                            Packages.getUserTheme().setTrack_color(R.color.track_package_gold);
                                        }
                                        // Stops at the first matching pack. If no pack matches,
                                        // the theme is left as it was.
                                        break;
                                    }
                                }
                            }else{
                                // With no active packages, the current theme object is changed in
                                // place to the free package colors.
                                Packages.getUserTheme().setColor(R.color.package_free);
                                Packages.getUserTheme().setTrack_color(R.color.track_package_free);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        // Runs even if the theme block above threw, so the views get whatever
                        // theme is stored at that point.
                        applyThemeColors();
                    }else{
                        MessageShower.show(usersInfo, binding.getRoot().getContext(), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // The error toast uses the root view's context.
                    ErrorHandler.handle(e, binding.getRoot().getContext(), Toast.LENGTH_SHORT);
                }
            };

            ApiHolder.getInstance();
            Single<Users> single = new ApiClient().api.getUserInfo(email, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            single.subscribe(userObserver);
            // Added after subscribing so onDestroyView disposes it.
            disposables.add(userObserver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void updateTicketBadge(){
        try {
            if (isAdded()) {
                int repliedTicketCount = 0;
                // Reads the tickets of the user stored at call time. In onViewCreated that is
                // before loadUserData's response arrives.
                List<Tickets> tickets = Users.getUser().getTickets();
                for (Tickets ticket : tickets){
                    // Counts tickets whose status equals the ticket_replied integer. Example:
                    // three tickets, two of them replied, give repliedTicketCount = 2, which is
                    // passed to the profile badge. With zero the else branch runs.
                    if (ticket.getStatus() == binding.getRoot().getContext().getResources().getInteger(R.integer.ticket_replied)){
                        repliedTicketCount++;
                    }
                }

                // getOrCreateBadge returns the badge on the profile item, creating it on first
                // use.
                BadgeDrawable ticketBadge = ((BottomNavigationView) requireActivity().findViewById(R.id.main_bottomNavigationView)).getOrCreateBadge(R.id.navigation_profile);
                if (repliedTicketCount > 0) {
                    ticketBadge.setNumber(repliedTicketCount);
                    // Unlike the announcement badge, it shows the real count and allows up to five
                    // characters.
                    ticketBadge.setMaxCharacterCount(5);
                    ticketBadge.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
                    ticketBadge.setBadgeTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_white, binding.getRoot().getContext().getTheme()));
                    ticketBadge.setVisible(true);
                } else {
                    // With no replied tickets the badge is hidden but stays created.
                    ticketBadge.setVisible(false);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
