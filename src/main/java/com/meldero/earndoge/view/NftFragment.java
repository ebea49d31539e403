/*
 * Shows a fixed NFT page. It inflates fragment_nft, checks each toolbar child and then each
 * button, card, image and label the page needs, and gathers them into a MultiLayoutHolder. initUI
 * then loads the three images from remote addresses with Glide and tints the buy buttons and the
 * toolbar with the user theme colors. It also gives each of the nine buttons an
 * NftLinkClickListener carrying this fragment and a distinct index from 0 to 8. No request is kept
 * here, so onDestroyView only drops the binding, and a missing view ends in a NullPointerException
 * naming its resource id.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import binding.MultiLayoutHolder;
import binding.ToolbarProgressBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;

import app.listeners.NftLinkClickListener;

import androidx.viewbinding.ViewBindings;

public class NftFragment extends Fragment {
    /**
     * Non-null from the end of onCreateView until onDestroyView; initUI reaches every view through
     * it, so it must be assigned before initUI runs.
     */
    public MultiLayoutHolder binding;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_nft, container, false);
        int missingId = R.id.inc_toolbar_nft;
        View toolbarView = ViewBindings.findChildViewById(rootView, R.id.inc_toolbar_nft);
        // A missing toolbar child is reported through missingToolbarId against the toolbar view. A
        // missing page view sets missingId and leaves the block with break lookup, so the final
        // throw reports it.
        lookup: {
            if (toolbarView != null) {
                int missingToolbarId = R.id.toolbarNft_line;
                View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarNft_line);
                if (line != null) {
                    missingToolbarId = R.id.toolbarNft_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView,
                            R.id.toolbarNft_progressBar);
                    if (progressBar != null) {
                        missingToolbarId = R.id.toolbarNft_toolBar;
                        Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarNft_toolBar);
                        if (toolbar != null) {
                            // Positional arguments must follow the ToolbarProgressBinding
                            // constructor. The toolbar binding is built before the page views are
                            // checked and is simply dropped if any of them is missing.
                            ToolbarProgressBinding toolbarBinding = new ToolbarProgressBinding((ConstraintLayout) toolbarView, line,
                                    progressBar, toolbar, 5);
                            // From here on, missingId tracks page views. For example, if the
                            // second buy button is absent, buttons one and three are found,
                            // missingId is left at nft_btn_buyTwo, and the throw names it.
                            missingId = R.id.nft_btn_buyOne;
                            MaterialButton buyOneButton = ViewBindings.findChildViewById(rootView, R.id.nft_btn_buyOne);
                            if (buyOneButton != null) {
                                // Lookups run in id order, so the third buy button is checked
                                // before the second; this changes only which missing id is
                                // reported first.
                                missingId = R.id.nft_btn_buyThree;
                                MaterialButton buyThreeButton = ViewBindings.findChildViewById(rootView, R.id.nft_btn_buyThree);
                                if (buyThreeButton != null) {
                                    missingId = R.id.nft_btn_buyTwo;
                                    MaterialButton buyTwoButton = ViewBindings.findChildViewById(rootView, R.id.nft_btn_buyTwo);
                                    if (buyTwoButton != null) {
                                        missingId = R.id.nft_btn_collection;
                                        MaterialButton collectionButton = ViewBindings.findChildViewById(rootView, R.id.nft_btn_collection);
                                        if (collectionButton != null) {
                                            missingId = R.id.nft_btn_discord;
                                            MaterialButton discordButton = ViewBindings.findChildViewById(rootView, R.id.nft_btn_discord);
                                            if (discordButton != null) {
                                                missingId = R.id.nft_btn_instagram;
                                                MaterialButton instagramButton = ViewBindings.findChildViewById(rootView, R.id.nft_btn_instagram);
                                                if (instagramButton != null) {
                                                    missingId = R.id.nft_btn_telegram;
                                                    MaterialButton telegramButton = ViewBindings.findChildViewById(rootView, R.id.nft_btn_telegram);
                                                    if (telegramButton != null) {
                                                        missingId = R.id.nft_btn_twitter;
                                                        MaterialButton twitterButton = ViewBindings.findChildViewById(rootView, R.id.nft_btn_twitter);
                                                        if (twitterButton != null) {
                                                            missingId = R.id.nft_btn_website;
                                                            MaterialButton websiteButton = ViewBindings.findChildViewById(rootView, R.id.nft_btn_website);
                                                            if (websiteButton != null) {
                                                                missingId = R.id.nft_cv_description;
                                                                CardView descriptionCard = ViewBindings.findChildViewById(rootView, R.id.nft_cv_description);
                                                                if (descriptionCard != null) {
                                                                    // The three image views found here are the targets
                                                                    // the Glide loads in initUI write into.
                                                                    missingId = R.id.nft_image_one;
                                                                    ImageView imageOneView = ViewBindings.findChildViewById(rootView, R.id.nft_image_one);
                                                                    if (imageOneView != null) {
                                                                        missingId = R.id.nft_image_three;
                                                                        ImageView imageThreeView = ViewBindings.findChildViewById(rootView, R.id.nft_image_three);
                                                                        if (imageThreeView != null) {
                                                                            missingId = R.id.nft_image_two;
                                                                            ImageView imageTwoView = ViewBindings.findChildViewById(rootView, R.id.nft_image_two);
                                                                            if (imageTwoView != null) {
                                                                                missingId = R.id.nft_lbl_collectionTitle;
                                                                                TextView collectionTitle = ViewBindings.findChildViewById(rootView, R.id.nft_lbl_collectionTitle);
                                                                                if (collectionTitle != null) {
                                                                                    missingId = R.id.nft_lbl_descriptionTitle;
                                                                                    TextView descriptionTitle = ViewBindings.findChildViewById(rootView, R.id.nft_lbl_descriptionTitle);
                                                                                    if (descriptionTitle != null) {
                                                                                        missingId = R.id.nft_lbl_socialMediaTitle;
                                                                                        TextView socialMediaTitle = ViewBindings.findChildViewById(rootView, R.id.nft_lbl_socialMediaTitle);
                                                                                        if (socialMediaTitle != null) {
                                                                                            // Arguments keep the lookup order (buttons one,
                                                                                            // three, two), and since they are positional this
                                                                                            // order has to match the MultiLayoutHolder
                                                                                            // constructor. The root is cast to ConstraintLayout.
                                                                                            binding = new MultiLayoutHolder((ConstraintLayout) rootView, toolbarBinding,
                                                                                                    buyOneButton, buyThreeButton, buyTwoButton, collectionButton,
                                                                                                    discordButton, instagramButton, telegramButton, twitterButton,
                                                                                                    websiteButton, descriptionCard, imageOneView, imageThreeView,
                                                                                                    imageTwoView, collectionTitle, descriptionTitle, socialMediaTitle);
                                                                                            // Runs only after binding is assigned, because each
                                                                                            // of its calls reads views through binding. The
                                                                                            // fragment is attached during onCreateView, so
                                                                                            // requireContext() succeeds there.
                                                                                            initUI();



                                                                                            // The only normal exit; every other path through
                                                                                            // this method ends in a throw.
                                                                                            return binding.getRoot();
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
                            // Reached when a page view lookup returned null: each failed if falls
                            // through to here with missingId set to that view's id.
                            break lookup;
                        }
                    }
                }
                // Reached when a toolbar child lookup failed; the name comes from the toolbar
                // view's resources, and missingToolbarId holds the last id tried.
                String resourceName = toolbarView.getResources().getResourceName(missingToolbarId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Reached either with missingId still inc_toolbar_nft when the include is absent, or with
        // a page view id set before break lookup.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nothing else is held per view, so clearing the binding is the whole teardown here.
        binding = null;
    }

    /**
     * Fills the page once the binding exists: images first, then colors, then click listeners.
     * None of these steps reads a value set by another, so their order can change without effect.
     */
    private void initUI() {

                //Load image.
                Glide.with(requireContext()).load("https://nft-images.example/earn_doge/images/nft_1.png").into(binding.nftImageOne);
                // Each Glide load runs asynchronously and sets the image into its view when it
                // arrives, so the page shows before the images do.
                Glide.with(requireContext()).load("https://nft-images.example/earn_doge/images/nft_2.png").into(binding.nftImageTwo);
                Glide.with(requireContext()).load("https://nft-images.example/earn_doge/images/nft_3.png").into(binding.nftImageThree);

                //Button Color
                binding.nftBtnBuyOne.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
                // All three buy buttons take the theme's main color, resolved with getColor(id,
                // theme) against the root view's context theme.
                binding.nftBtnBuyTwo.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
                binding.nftBtnBuyThree.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));

                //Toolbar
                binding.incToolbarNft.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
                // The indicator uses the same main theme color as the line; the track uses
                // getTrack_color instead.
                binding.incToolbarNft.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
                binding.incToolbarNft.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.getRoot().getContext().getTheme()));

                // The index tells the shared listener class which button was pressed. Indexes 0 to
                // 2 go to buy buttons one to three, 3 to the collection button, 4 to the website
                // button, and 5 to 8 to the remaining link buttons in the order written.
                binding.nftBtnBuyOne.setOnClickListener(new NftLinkClickListener(this,0));
                binding.nftBtnBuyTwo.setOnClickListener(new NftLinkClickListener(this,1));
                binding.nftBtnBuyThree.setOnClickListener(new NftLinkClickListener(this,2));
                binding.nftBtnCollection.setOnClickListener(new NftLinkClickListener(this,3));
                binding.nftBtnWebsite.setOnClickListener(new NftLinkClickListener(this,4));
                // Each index must stay unique and match what NftLinkClickListener handles. The
                // order of these calls does not matter, only the pairing of button and index.
                binding.nftBtnTwitter.setOnClickListener(new NftLinkClickListener(this,5));
                binding.nftBtnDiscord.setOnClickListener(new NftLinkClickListener(this,6));
                binding.nftBtnInstagram.setOnClickListener(new NftLinkClickListener(this,7));
                binding.nftBtnTelegram.setOnClickListener(new NftLinkClickListener(this,8));


    }






}
