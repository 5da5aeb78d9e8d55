/* Stand-in for the Lokalise SDK's over-the-air strings (not served by any registry here): the app's own string resources by name. */
package co.lokalise.android.sdk;

import android.content.Context;

public class LokaliseResources {
  private final Context context;

  public LokaliseResources(Context context) {
    this.context = context;
  }

  /** The app's string resource named key, or the key itself when there is none. */
  public String getString(String key) {
    int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
    return id == 0 ? key : context.getString(id);
  }
}
