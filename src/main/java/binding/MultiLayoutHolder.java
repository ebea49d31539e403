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
 * Holds the views of several layouts; layoutVariant tells which constructor filled it.
 */
public final class MultiLayoutHolder {
    /**
     * Set to 0, 1, 2 or 3 by the four constructors. It decides the runtime type held by each
     * Object field.
     */
    public final int layoutVariant;

    public final Object ninthButton;
    public final Object seventhButton;
    public final Object eighthButton;
    public final Object sixthButton;

    /**
     * Holds a ConstraintLayout in variants 0, 1 and 2, and a TextView in variant 3. getRoot returns
     * it in variants 0, 1 and 2.
     */
    public final Object root;
    
    public final Object card;
public  final Object imageOne;
public                final Object imageTwo;
public                final Object imageThree;

    public final Object firstButton;

    public final Object secondButton;
    public final Object thirdButton;
    public final Object fourthButton;
    public final Object fifthButton;
    /**
     * Holds a LinearLayout in variants 0, 2 and 3, and a ToolbarProgressBinding in variant 1.
     * getContainer returns it in variants 0, 2 and 3.
     */
    public final Object toolbarProgress;

    /**
     * The two label fields are the only typed ones, since every constructor stores a TextView in
     * both.
     */
    public final TextView titleLabel;

    public final TextView subtitleLabel;


    // The views under the names the screens' own code uses, set by the variant that holds them
    // and null in the others.
    /** Variant 0: the news list, the same view as imageOne. */
    public final RecyclerView newsRecyclerView;
    /** Variant 2: the reference screen's views. */
    public final ExpandableBinding incToolbarReference;
    public final TextView referenceCodeView;
    public final TextView referenceLblCurrentLevel;
    public final TextView referenceLblLevel;
    public final TextView referenceLblNoReferenceMessage;
    public final TextView referenceLblShowDetails;
    public final TextView referenceLblTotalEarned;
    public final TextView referenceLblUserReferenceCode;
    public final LinearLayout referenceLinearLayoutDetails;
    public final LinearProgressIndicator referenceProgressBarLevel;
    public final RecyclerView referenceRecyclerView;
    /** Variant 3: the withdraw screen's views; controlButton and withdrawButton are the same button. */
    public final MaterialButton controlButton;
    public final MaterialButton withdrawButton;
    public final MaterialButton submitButton;
    public final ExpandableLayout expandableLayout;
    public final TextView resultText;
    public final TextView resultTitle;
    public final ScrollView scrollView;


    /**
     * Variant 1. The toolbar is a ToolbarProgressBinding, and the nine buttons are MaterialButtons
     * in order.
     */
    public MultiLayoutHolder(ConstraintLayout root, ToolbarProgressBinding toolbarProgress, MaterialButton firstButton, MaterialButton secondButton,
                             MaterialButton thirdButton, MaterialButton fourthButton, MaterialButton fifthButton, MaterialButton sixthButton,
                             MaterialButton seventhButton, MaterialButton eighthButton, MaterialButton ninthButton, CardView card,
                           ImageView imageOne, ImageView imageTwo, ImageView imageThree, TextView titleLabel, TextView secondTitleLabel, TextView subtitleLabel) {
        layoutVariant = 1;
        this.root = root;
        this.toolbarProgress = toolbarProgress;
        
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.ninthButton = ninthButton;
        this.card = card;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.titleLabel = titleLabel;
        this.subtitleLabel =subtitleLabel;
        this.newsRecyclerView = null;
        this.incToolbarReference = null;
        this.referenceCodeView = null;
        this.referenceLblCurrentLevel = null;
        this.referenceLblLevel = null;
        this.referenceLblNoReferenceMessage = null;
        this.referenceLblShowDetails = null;
        this.referenceLblTotalEarned = null;
        this.referenceLblUserReferenceCode = null;
        this.referenceLinearLayoutDetails = null;
        this.referenceProgressBarLevel = null;
        this.referenceRecyclerView = null;
        this.controlButton = null;
        this.withdrawButton = null;
        this.submitButton = null;
        this.expandableLayout = null;
        this.resultText = null;
        this.resultTitle = null;
        this.scrollView = null;
    }




    /**
     * Variant 2. Most of the button fields hold TextViews or LinearLayouts here, and imageOne
     * holds a RecyclerView.
     */
    public MultiLayoutHolder(ConstraintLayout root, ExpandableBinding sixthButton, CardView firstButton,
            TextView titleLabel, TextView secondTitleLabel, TextView subtitleLabel, TextView ninthButton, TextView card,
            TextView secondButton, TextView thirdButton, TextView fourthButton, TextView seventhButton,
            TextView eighthButton, LinearLayout toolbarProgress, LinearLayout fifthButton, LinearLayout imageTwo, LinearProgressIndicator imageThree, RecyclerView imageOne) {
        layoutVariant = 2;
        this.root = root;
        this.sixthButton = sixthButton;
        this.firstButton = firstButton;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.ninthButton = ninthButton;
        this.card = card;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.toolbarProgress = toolbarProgress;
        this.fifthButton = fifthButton;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageOne = imageOne;
        this.incToolbarReference = sixthButton;
        this.referenceCodeView = eighthButton;
        this.referenceLblCurrentLevel = titleLabel;
        this.referenceLblLevel = subtitleLabel;
        this.referenceLblNoReferenceMessage = ninthButton;
        this.referenceLblShowDetails = thirdButton;
        this.referenceLblTotalEarned = seventhButton;
        this.referenceLblUserReferenceCode = eighthButton;
        this.referenceLinearLayoutDetails = fifthButton;
        this.referenceProgressBarLevel = imageThree;
        this.referenceRecyclerView = imageOne;
        this.newsRecyclerView = null;
        this.controlButton = null;
        this.withdrawButton = null;
        this.submitButton = null;
        this.expandableLayout = null;
        this.resultText = null;
        this.resultTitle = null;
        this.scrollView = null;
    }





    /**
     * Variant 3. Here root holds a TextView and imageThree a ScrollView.
     */
    public MultiLayoutHolder(LinearLayout toolbarProgress, ToolbarFrameBinding fifthButton, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, ExpandableLayout sixthButton, TextView titleLabel, TextView secondTitleLabel, TextView subtitleLabel, TextView ninthButton, TextView card, TextView fourthButton, TextView root, TextView seventhButton, TextView eighthButton, TextView imageOne, TextView imageTwo, ScrollView imageThree) {
        layoutVariant = 3;
        this.toolbarProgress = toolbarProgress;
        this.fifthButton = fifthButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.sixthButton = sixthButton;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.ninthButton = ninthButton;
        this.card = card;
        this.fourthButton = fourthButton;
        this.root = root;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.controlButton = secondButton;
        this.withdrawButton = secondButton;
        this.submitButton = firstButton;
        this.expandableLayout = sixthButton;
        this.resultText = subtitleLabel;
        this.resultTitle = ninthButton;
        this.scrollView = imageThree;
        this.newsRecyclerView = null;
        this.incToolbarReference = null;
        this.referenceCodeView = null;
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
     * Variant 0. Parameters are interleaved, not grouped by type, so match arguments by position
     * with care.
     */
    public MultiLayoutHolder(LinearLayout toolbarProgress, ARIndicatorView sixthButton,
            MaterialButton firstButton, MaterialButton secondButton,
            ConstraintLayout root, SparkView seventhButton,
            ProgressBar eighthButton, TextView titleLabel,
            MaterialButton thirdButton, TextView secondTitleLabel,
            MaterialButton fourthButton, TextView subtitleLabel,
            TextView ninthButton, RecyclerView imageOne,
            RecyclerView imageTwo, TextView card,
            LinearLayout fifthButton, ToolbarBinding imageThree) {
        this.layoutVariant = 0;
        this.toolbarProgress = toolbarProgress;

        this.sixthButton=sixthButton;
        this.firstButton=firstButton;
        this.secondButton=secondButton;
        this.root=root;
        this.seventhButton=seventhButton;
        this.eighthButton=eighthButton;
        this.titleLabel=titleLabel;
        this.thirdButton=thirdButton;
        this.fourthButton=fourthButton;
        this.subtitleLabel=subtitleLabel;
        this.ninthButton=ninthButton;
        this.imageOne=imageOne;
        this.imageTwo=imageTwo;
        this.card=card;
        this.fifthButton=fifthButton;
        this.imageThree=imageThree;
        this.newsRecyclerView = imageOne;
        this.incToolbarReference = null;
        this.referenceCodeView = null;
        this.referenceLblCurrentLevel = null;
        this.referenceLblLevel = null;
        this.referenceLblNoReferenceMessage = null;
        this.referenceLblShowDetails = null;
        this.referenceLblTotalEarned = null;
        this.referenceLblUserReferenceCode = null;
        this.referenceLinearLayoutDetails = null;
        this.referenceProgressBarLevel = null;
        this.referenceRecyclerView = null;
        this.controlButton = null;
        this.withdrawButton = null;
        this.submitButton = null;
        this.expandableLayout = null;
        this.resultText = null;
        this.resultTitle = null;
        this.scrollView = null;
    }

    /**
     * Gives toolbarProgress in variants 0, 2 and 3; in variant 1, where it is a
     * ToolbarProgressBinding, it gives the layout's root, root.
     */
    public View getContainer() {
        switch (layoutVariant) {
            case 1:
                return (ConstraintLayout) root;
            default:
                return (LinearLayout) toolbarProgress;
        } }

    /**
     * Gives root in variants 0, 1 and 2; in variant 3, where root is a TextView, it gives the
     * layout's root, toolbarProgress.
     */
    public View getRoot() {
        switch (layoutVariant) {
            case 3:
                return (LinearLayout) toolbarProgress;
            default:
                return (ConstraintLayout) root;
        }
    }
}
