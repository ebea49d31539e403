/*
 * Navigation directions for the home-to-news-details action. The constructor stores the required
 * url in an argument map, and getArguments copies it into a Bundle under the key "url".
 * getActionId returns one fixed action id, so equals, hashCode and toString vary only with the
 * url.
 */
package app.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.meldero.earndoge.R;

import java.util.HashMap;

public class HomeToNewDetailsDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public HomeToNewDetailsDirections(String url, NewDetailsNavTag navTag) {
        // A null url is rejected here, so every constructed instance holds the "url" key and
        // getArguments always puts it in the bundle.
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("url", url);
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("url")) {
            bundle.putString("url", (String) this.arguments.get("url"));
        }

        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_home_to_newDetailsActivity;
    }

    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && HomeToNewDetailsDirections.class == object.getClass()) {
            HomeToNewDetailsDirections that = (HomeToNewDetailsDirections) object;
            // Two instances differ if only one of them has the key. Otherwise they are equal
            // exactly when their urls are equal or both are null.
            if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            } else {
                return this.getUrl() == null ? that.getUrl() == null : this.getUrl().equals(that.getUrl());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // This is a 31-multiplier hash over the url and the action id. For example, with url hash
        // h and action id a the result is 31*(31+h)+a, which is consistent with equals because
        // equal urls give equal hashes.
        result = 31 * result + (this.getUrl() != null ? this.getUrl().hashCode() : 0);
        result = 31 * result + R.id.action_navigation_home_to_newDetailsActivity;
        return result;
    }

    @Override
    public String toString() {
        return "ActionNavigationHomeToNewDetailsActivity(actionId=" + R.id.action_navigation_home_to_newDetailsActivity + "){url=" + this.getUrl() + "}";
    }
}
