/*
 * Hosts the app's single navigation graph and wires the shared chrome to it. onCreate starts the
 * ad SDKs, inflates the layout, and only then takes the NavController from the host fragment that
 * the layout created. After that it binds the bottom bar and the floating and guest buttons to
 * global navigation actions and loads the banner ad. The other methods use the same host:
 * currentFragment reads the destination it shows, and logOut relies on that destination being the
 * profile screen.
 */
package com.meldero.earndoge;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import app.listeners.ProfileClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldero.earndoge.view.ProfileFragment;
import com.unity3d.ads.UnityAds;
import com.yodo1.mas.Yodo1Mas;

/**
 * Holds the navigation host (it starts on the splash screen), the bottom bar with the earn
 * button, the guest panel and the bottom banner that the fragments show and hide.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and null before it. Public so that code holding the activity can navigate
     * with it.
     */
    public NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ad SDKs are started with this activity before any view exists.
        Yodo1Mas.getInstance().init(this);
        UnityAds.initialize(this);
        setContentView(R.layout.activity_main);

        // Works only after setContentView, because the NavHostFragment comes from the inflated
        // layout. findFragmentById would return null before it, and the call would throw.
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getNavController();
        // Links the bottom bar to the controller: a tap navigates, and the selected item follows
        // the current destination.
        NavigationUI.setupWithNavController((BottomNavigationView) findViewById(R.id.main_bottomNavigationView), navController);
        // Global actions can be taken from any destination, so these buttons work whichever screen
        // is showing.
        findViewById(R.id.main_fab).setOnClickListener(v -> navController.navigate(R.id.action_global_earn));
        findViewById(R.id.main_btn_login).setOnClickListener(v -> navController.navigate(R.id.action_global_login));
        findViewById(R.id.main_btn_register).setOnClickListener(v -> navController.navigate(R.id.action_global_register));
        ((AdView) findViewById(R.id.main_adView)).loadAd(new AdRequest.Builder().build());
    }

    /**
     * The fragment the navigation host shows now.
     */
    public Fragment currentFragment() {
        // The host's child fragment manager holds the destination fragments. Its primary
        // navigation fragment is the one on screen, and it can be null if none is set yet.
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The profile's log-out row: the sign-out dialog asks first, its OK button signs out.
     */
    public void logOut() {
        // The cast throws ClassCastException unless the profile screen is the current destination.
        // The listener is built on demand with 1, and onClick is called with a null view.
        new ProfileClickListener((ProfileFragment) currentFragment(), 1).onClick(null);
    }
}
