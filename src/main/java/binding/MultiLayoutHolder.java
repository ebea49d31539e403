/*
 * Gathers the views of four screens into one final class, so one type serves each of them. The
 * caller picks a screen by calling the matching constructor. Overloads differ by root type and
 * second parameter: ConstraintLayout with ToolbarProgressBinding gives variant 1, ConstraintLayout
 * with ExpandableBinding gives variant 2, LinearLayout with ToolbarFrameBinding gives variant 3,
 * and LinearLayout with ARIndicatorView gives variant 0. Each constructor copies its own screen's
 * views and writes null into every field of the other three groups. Readers must check
 * layoutVariant, or know which layout they built, before reading a group.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.arindicatorview.ARIndicatorView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.robinhood.spark.SparkView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Holds the views of several layouts; layoutVariant tells which constructor filled it: 0 for
 * fragment_home, 1 for fragment_nft, 2 for fragment_reference and 3 for fragment_withdraw. The
 * fields of the other layouts stay null, and the views the screens never use are not kept.
 */
public final class MultiLayoutHolder {
    /**
     * Set to 0, 1, 2 or 3 by the four constructors.
     */
    public final int layoutVariant;

    /** The layout's root view. */
    public final View root;

    // Variant 0: fragment_home
    public final ARIndicatorView homeArIndicator;
    /**
     * Variant 0 fields are filled only by the constructor whose second parameter is an
     * ARIndicatorView.
     */
    public final MaterialButton homeBtn4h;
    public final MaterialButton homeBtnNews;
    public final ConstraintLayout homeConstraintLayoutGraph;
    /**
     * A SparkView from com.robinhood.spark; homeGraphProgressBar and homeLblGraphError belong to
     * the same group.
     */
    public final SparkView homeGraph;
    public final ProgressBar homeGraphProgressBar;
    public final TextView homeLblGraphError;
    /**
     * Typed MaterialButton, like homeLblPercentage, while the other home lbl fields are TextViews.
     */
    public final MaterialButton homeLblLastPrice;
    public final MaterialButton homeLblPercentage;
    public final RecyclerView homeRecyclerViewNews;
    public final RecyclerView homeRecyclerViewTwitter;
    public final TextView homeTopCvLblDogePrice;
    /**
     * Home toolbar binding; in variant 0 it is the last constructor argument, while the other
     * three constructors take their toolbar second.
     */
    public final ToolbarBinding incToolbarHome;

    // Variant 1: fragment_nft
    public final MaterialButton nftBtnBuyOne;
    /**
     * The variant 1 constructor takes the buy buttons in the order One, Three, Two, and the images
     * the same way; the three share a type, so mixing up two arguments compiles and binds the
     * wrong view.
     */
    public final MaterialButton nftBtnBuyTwo;
    public final MaterialButton nftBtnBuyThree;
    public final MaterialButton nftBtnCollection;
    public final MaterialButton nftBtnDiscord;
    public final MaterialButton nftBtnInstagram;
    public final MaterialButton nftBtnTelegram;
    public final MaterialButton nftBtnTwitter;
    public final MaterialButton nftBtnWebsite;
    public final ImageView nftImageOne;
    public final ImageView nftImageTwo;
    public final ImageView nftImageThree;
    /**
     * Its type keeps only a line, a progress bar and a toolbar, so there is no divider to reach
     * from here.
     */
    public final ToolbarProgressBinding incToolbarNft;

    // Variant 2: fragment_reference
    public final ExpandableBinding incToolbarReference;
    /**
     * Variant 2 fields are filled only by the constructor whose second parameter is an
     * ExpandableBinding.
     */
    public final TextView referenceLblCurrentLevel;
    public final TextView referenceLblLevel;
    public final TextView referenceLblNoReferenceMessage;
    public final TextView referenceLblShowDetails;
    public final TextView referenceLblTotalEarned;
    public final TextView referenceLblUserReferenceCode;
    /**
     * The only one of the three linear layouts passed to the variant 2 constructor that is kept;
     * the columns and main layouts are not stored.
     */
    public final LinearLayout referenceLinearLayoutDetails;
    public final LinearProgressIndicator referenceProgressBarLevel;
    public final RecyclerView referenceRecyclerView;

    // Variant 3: fragment_withdraw
    public final ToolbarFrameBinding incToolbarWithdraw;
    /**
     * Variant 3 fields are filled only by the constructor whose second parameter is a
     * ToolbarFrameBinding.
     */
    public final MaterialButton withdrawBtnAddTicket;
    public final MaterialButton withdrawBtnControl;
    public final MaterialButton withdrawBtnPremium;
    /**
     * An ExpandableLayout from the net.cachapa library, the only view of that type in the withdraw
     * group.
     */
    public final ExpandableLayout withdrawExAddTicket;
    public final TextView withdrawLblControlResultDesc;
    public final TextView withdrawLblControlResultTitle;
    public final TextView withdrawLblWarningFreeDesc;
    public final ScrollView withdrawSv;


    /**
     * Variant 1: the toolbar, the nine buttons, the description card, the three images and the
     * three titles.
     */
    public MultiLayoutHolder(ConstraintLayout root, ToolbarProgressBinding incToolbarNft, MaterialButton nftBtnBuyOne, MaterialButton nftBtnBuyThree,
                             MaterialButton nftBtnBuyTwo, MaterialButton nftBtnCollection, MaterialButton nftBtnDiscord, MaterialButton nftBtnInstagram,
                             MaterialButton nftBtnTelegram, MaterialButton nftBtnTwitter, MaterialButton nftBtnWebsite, CardView nftCvDescription,
                           ImageView nftImageOne, ImageView nftImageThree, ImageView nftImageTwo, TextView nftLblCollectionTitle, TextView nftLblDescriptionTitle, TextView nftLblSocialMediaTitle) {
        // Java requires every final field to be assigned once on each constructor path, so the
        // home, reference and withdraw fields are set to null explicitly below. A new field
        // therefore needs an assignment in all four constructors, or none of them compiles.
        layoutVariant = 1;
        this.root = root;
        // The ToolbarProgressBinding parameter is what tells this overload apart from the variant
        // 2 one, which also takes a ConstraintLayout root.
        this.incToolbarNft = incToolbarNft;
        
        // Assignments follow the parameter order One, Three, Two, so each field gets the argument
        // of the same name.
        this.nftBtnBuyOne = nftBtnBuyOne;
        this.nftBtnBuyThree = nftBtnBuyThree;
        this.nftBtnBuyTwo = nftBtnBuyTwo;
        this.nftBtnCollection = nftBtnCollection;
        this.nftBtnDiscord = nftBtnDiscord;
        this.nftBtnInstagram = nftBtnInstagram;
        this.nftBtnTelegram = nftBtnTelegram;
        this.nftBtnTwitter = nftBtnTwitter;
        this.nftBtnWebsite = nftBtnWebsite;
        // The description card and the three title labels passed in are not stored; only the
        // images follow.
        this.nftImageOne = nftImageOne;
        this.nftImageThree = nftImageThree;
        this.nftImageTwo = nftImageTwo;
        this.homeArIndicator = null;
        this.homeBtn4h = null;
        this.homeBtnNews = null;
        this.homeConstraintLayoutGraph = null;
        this.homeGraph = null;
        this.homeGraphProgressBar = null;
        this.homeLblGraphError = null;
        this.homeLblLastPrice = null;
        this.homeLblPercentage = null;
        this.homeRecyclerViewNews = null;
        this.homeRecyclerViewTwitter = null;
        this.homeTopCvLblDogePrice = null;
        this.incToolbarHome = null;
        this.incToolbarReference = null;
        this.referenceLblCurrentLevel = null;
        this.referenceLblLevel = null;
        this.referenceLblNoReferenceMessage = null;
        this.referenceLblShowDetails = null;
        this.referenceLblTotalEarned = null;
        this.referenceLblUserReferenceCode = null;
        this.referenceLinearLayoutDetails = null;
        this.referenceProgressBarLevel = null;
        this.referenceRecyclerView = null;
        this.incToolbarWithdraw = null;
        this.withdrawBtnAddTicket = null;
        this.withdrawBtnControl = null;
        this.withdrawBtnPremium = null;
        this.withdrawExAddTicket = null;
        this.withdrawLblControlResultDesc = null;
        this.withdrawLblControlResultTitle = null;
        this.withdrawLblWarningFreeDesc = null;
        this.withdrawSv = null;
    }




    /**
     * Variant 2: the toolbar, the reference card, the labels, the layouts, the level progress bar
     * and the referral list.
     */
    public MultiLayoutHolder(ConstraintLayout root, ExpandableBinding incToolbarReference, CardView referenceCvReference,
            TextView referenceLblCurrentLevel, TextView referenceLblEarnings, TextView referenceLblLevel, TextView referenceLblNoReferenceMessage, TextView referenceLblReferenceCodeTitle,
            TextView referenceLblRegisteredUsers, TextView referenceLblShowDetails, TextView referenceLblTitle, TextView referenceLblTotalEarned,
            TextView referenceLblUserReferenceCode, LinearLayout referenceLinearLayoutColumns, LinearLayout referenceLinearLayoutDetails, LinearLayout referenceLinearLayoutMain, LinearProgressIndicator referenceProgressBarLevel, RecyclerView referenceRecyclerView) {
        // Eighteen views arrive and eleven are kept, the root and toolbar included. The dropped
        // ones are the reference card, the earnings label, the code title, the registered-users
        // label, the title label, and the columns and main layouts.
        layoutVariant = 2;
        this.root = root;
        // The ExpandableBinding type is what makes this the variant 2 overload.
        this.incToolbarReference = incToolbarReference;
        this.referenceLblCurrentLevel = referenceLblCurrentLevel;
        this.referenceLblLevel = referenceLblLevel;
        this.referenceLblNoReferenceMessage = referenceLblNoReferenceMessage;
        this.referenceLblShowDetails = referenceLblShowDetails;
        this.referenceLblTotalEarned = referenceLblTotalEarned;
        this.referenceLblUserReferenceCode = referenceLblUserReferenceCode;
        this.referenceLinearLayoutDetails = referenceLinearLayoutDetails;
        this.referenceProgressBarLevel = referenceProgressBarLevel;
        this.referenceRecyclerView = referenceRecyclerView;
        // The home, nft and withdraw groups are nulled here, each field once, as final fields
        // require.
        this.homeArIndicator = null;
        this.homeBtn4h = null;
        this.homeBtnNews = null;
        this.homeConstraintLayoutGraph = null;
        this.homeGraph = null;
        this.homeGraphProgressBar = null;
        this.homeLblGraphError = null;
        this.homeLblLastPrice = null;
        this.homeLblPercentage = null;
        this.homeRecyclerViewNews = null;
        this.homeRecyclerViewTwitter = null;
        this.homeTopCvLblDogePrice = null;
        this.incToolbarHome = null;
        this.nftBtnBuyOne = null;
        this.nftBtnBuyTwo = null;
        this.nftBtnBuyThree = null;
        this.nftBtnCollection = null;
        this.nftBtnDiscord = null;
        this.nftBtnInstagram = null;
        this.nftBtnTelegram = null;
        this.nftBtnTwitter = null;
        this.nftBtnWebsite = null;
        this.nftImageOne = null;
        this.nftImageTwo = null;
        this.nftImageThree = null;
        this.incToolbarNft = null;
        this.incToolbarWithdraw = null;
        this.withdrawBtnAddTicket = null;
        this.withdrawBtnControl = null;
        this.withdrawBtnPremium = null;
        this.withdrawExAddTicket = null;
        this.withdrawLblControlResultDesc = null;
        this.withdrawLblControlResultTitle = null;
        this.withdrawLblWarningFreeDesc = null;
        this.withdrawSv = null;
    }





    /**
     * Variant 3: the toolbar, the add-ticket, control and premium buttons, the expandable layout,
     * the labels and the scroll view.
     */
    public MultiLayoutHolder(LinearLayout root, ToolbarFrameBinding incToolbarWithdraw, MaterialButton withdrawBtnAddTicket, MaterialButton withdrawBtnControl, MaterialButton withdrawBtnPremium, ExpandableLayout withdrawExAddTicket, TextView withdrawLblControlBottomLine, TextView withdrawLblControlResultBottomLine, TextView withdrawLblControlResultDesc, TextView withdrawLblControlResultTitle, TextView withdrawLblControlTitle, TextView withdrawLblHowBottomLine, TextView withdrawLblHowDesc, TextView withdrawLblHowTitle, TextView withdrawLblWarningBottomLine, TextView withdrawLblWarningFreeDesc, TextView withdrawLblWarningTitle, ScrollView withdrawSv) {
        // Eighteen views arrive and ten are kept. Of the eleven text views, only the control
        // result title, the control result description and the free warning description stay; the
        // bottom lines and the other titles are dropped.
        layoutVariant = 3;
        // A LinearLayout root, as in variant 0; the ToolbarFrameBinding that follows is what sets
        // this overload apart.
        this.root = root;
        this.incToolbarWithdraw = incToolbarWithdraw;
        this.withdrawBtnAddTicket = withdrawBtnAddTicket;
        this.withdrawBtnControl = withdrawBtnControl;
        this.withdrawBtnPremium = withdrawBtnPremium;
        this.withdrawExAddTicket = withdrawExAddTicket;
        this.withdrawLblControlResultDesc = withdrawLblControlResultDesc;
        this.withdrawLblControlResultTitle = withdrawLblControlResultTitle;
        this.withdrawLblWarningFreeDesc = withdrawLblWarningFreeDesc;
        this.withdrawSv = withdrawSv;
        this.homeArIndicator = null;
        this.homeBtn4h = null;
        this.homeBtnNews = null;
        this.homeConstraintLayoutGraph = null;
        this.homeGraph = null;
        this.homeGraphProgressBar = null;
        this.homeLblGraphError = null;
        this.homeLblLastPrice = null;
        this.homeLblPercentage = null;
        this.homeRecyclerViewNews = null;
        this.homeRecyclerViewTwitter = null;
        this.homeTopCvLblDogePrice = null;
        this.incToolbarHome = null;
        this.nftBtnBuyOne = null;
        this.nftBtnBuyTwo = null;
        this.nftBtnBuyThree = null;
        this.nftBtnCollection = null;
        this.nftBtnDiscord = null;
        this.nftBtnInstagram = null;
        this.nftBtnTelegram = null;
        this.nftBtnTwitter = null;
        this.nftBtnWebsite = null;
        this.nftImageOne = null;
        this.nftImageTwo = null;
        this.nftImageThree = null;
        this.incToolbarNft = null;
        this.incToolbarReference = null;
        this.referenceLblCurrentLevel = null;
        this.referenceLblLevel = null;
        this.referenceLblNoReferenceMessage = null;
        this.referenceLblShowDetails = null;
        this.referenceLblTotalEarned = null;
        this.referenceLblUserReferenceCode = null;
        this.referenceLinearLayoutDetails = null;
        this.referenceProgressBarLevel = null;
        this.referenceRecyclerView = null;
    }


    /**
     * Variant 0: fourteen of eighteen views are kept. The news, price history and third title
     * labels and the top card's linear layout are not stored, and the toolbar binding comes last
     * instead of second.
     */
    public MultiLayoutHolder(LinearLayout root, ARIndicatorView homeArIndicator,
            MaterialButton homeBtn4h, MaterialButton homeBtnNews,
            ConstraintLayout homeConstraintLayoutGraph, SparkView homeGraph,
            ProgressBar homeGraphProgressBar, TextView homeLblGraphError,
            MaterialButton homeLblLastPrice, TextView homeLblNewsTitle,
            MaterialButton homeLblPercentage, TextView homeLblPriceHistoryTitle,
            TextView homeLblTwitterTitle, RecyclerView homeRecyclerViewNews,
            RecyclerView homeRecyclerViewTwitter, TextView homeTopCvLblDogePrice,
            LinearLayout homeTopCvLinearLayout, ToolbarBinding incToolbarHome) {
        // 0 marks the home group as the filled one. No constructor checks its arguments, so a null
        // argument is stored as a null field even in the filled group.
        this.layoutVariant = 0;
        this.root = root;

        this.homeArIndicator=homeArIndicator;
        this.homeBtn4h=homeBtn4h;
        this.homeBtnNews=homeBtnNews;
        this.homeConstraintLayoutGraph=homeConstraintLayoutGraph;
        this.homeGraph=homeGraph;
        this.homeGraphProgressBar=homeGraphProgressBar;
        this.homeLblGraphError=homeLblGraphError;
        this.homeLblLastPrice=homeLblLastPrice;
        this.homeLblPercentage=homeLblPercentage;
        this.homeRecyclerViewNews=homeRecyclerViewNews;
        this.homeRecyclerViewTwitter=homeRecyclerViewTwitter;
        this.homeTopCvLblDogePrice=homeTopCvLblDogePrice;
        this.incToolbarHome=incToolbarHome;
        this.nftBtnBuyOne = null;
        this.nftBtnBuyTwo = null;
        this.nftBtnBuyThree = null;
        this.nftBtnCollection = null;
        this.nftBtnDiscord = null;
        this.nftBtnInstagram = null;
        this.nftBtnTelegram = null;
        this.nftBtnTwitter = null;
        this.nftBtnWebsite = null;
        this.nftImageOne = null;
        this.nftImageTwo = null;
        this.nftImageThree = null;
        this.incToolbarNft = null;
        this.incToolbarReference = null;
        this.referenceLblCurrentLevel = null;
        this.referenceLblLevel = null;
        this.referenceLblNoReferenceMessage = null;
        this.referenceLblShowDetails = null;
        this.referenceLblTotalEarned = null;
        this.referenceLblUserReferenceCode = null;
        this.referenceLinearLayoutDetails = null;
        this.referenceProgressBarLevel = null;
        this.referenceRecyclerView = null;
        this.incToolbarWithdraw = null;
        this.withdrawBtnAddTicket = null;
        this.withdrawBtnControl = null;
        this.withdrawBtnPremium = null;
        this.withdrawExAddTicket = null;
        this.withdrawLblControlResultDesc = null;
        this.withdrawLblControlResultTitle = null;
        this.withdrawLblWarningFreeDesc = null;
        this.withdrawSv = null;
    }

    /**
     * Returns the stored root as a View for every variant; for the concrete type, cast by
     * layoutVariant: LinearLayout for 0 and 3, ConstraintLayout for 1 and 2.
     */
    public View getRoot() {
        return root;
    }
}
