/*
 * NavDirections for one fixed action that carries a single required url string, held in a map and
 * copied into a Bundle when navigation asks for arguments. equals, hashCode and toString all read
 * the url through getUrl.
 */
package app.listeners;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.meldero.earndoge.R;

import java.util.HashMap;

public class NewsToNewDetailsDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public NewsToNewDetailsDirections(@NonNull String url) {
    // A null url is rejected up front, so the constructor never stores null under the url key.
    if (url == null) {
      throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("url", url);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __outBundle.putString("url", url);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || NewsToNewDetailsDirections.class != object.getClass()) {
        return false;
    }
    NewsToNewDetailsDirections that = (NewsToNewDetailsDirections) object;
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    // Null-aware comparison: two null urls count as equal, while one null and one non-null do not.
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    int __url__value_ = (getUrl() != null ? getUrl().hashCode() : 0);
    // With url hash h and action id a, the result is 31 * (31 + h) + a, that is 961 + 31h + a,
    // letting int overflow wrap.
    result = 31 * result + __url__value_;
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNewsFragmentToNewDetailsActivity(actionId=" + getActionId() + "){"
        + "url=" + getUrl()
        + "}";
  }

  @Override
  public int getActionId() {
    return R.id.action_newsFragment_to_newDetailsActivity;
  }
}
