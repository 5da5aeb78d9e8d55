/* Stand-in for Firebase Remote Config (not served by any registry here): no server, so the active values are the in-app defaults. */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
  private final Map<String, String> defaults = new ConcurrentHashMap<>();
  private FirebaseRemoteConfigSettings settings;

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    // The settings are kept but change nothing here, unlike Remote Config, where developer mode
    // lifts fetch throttling.
    this.settings = settings;
  }

  /** Reads a defaultsMap XML resource (entry/key/value) of the default FirebaseApp's context. */
  public void setDefaults(int resourceId) {
    XmlResourceParser parser =
        FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId);
    try {
      String tag = null;
      String key = null;
      String value = "";
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
          key = parser.getText();
        } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
          value = parser.getText();
        } else if (event == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName()) && key != null) {
            defaults.put(key, value);
            key = null;
            value = "";
          }
          tag = null;
        }
      }
    } catch (Exception e) {
      throw new IllegalArgumentException("Unreadable defaults resource " + resourceId, e);
    } finally {
      parser.close();
    }
  }

  /** There is no server to fetch from: completes at once with nothing fetched. */
  public Task<Void> fetch(long cacheExpirationSeconds) {
    return Tasks.forResult(null);
  }

  /** Nothing is ever fetched, so there is nothing to activate. */
  public boolean activateFetched() {
    return false;
  }

  /** The active value: the default, or "" for an unknown key. */
  public String getString(String key) {
    String value = defaults.get(key);
    return value == null ? "" : value;
  }
}
