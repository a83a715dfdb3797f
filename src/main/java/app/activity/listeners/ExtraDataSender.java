/*
 * Adds one fixed JSON object under the key ad_extra_data to each payload passed to onSend,
 * replacing any value already stored at that key.
 */
package app.activity.listeners;

import com.byazt.qnx.yn;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtraDataSender
implements yn {
  public final JSONObject extraData;

  public ExtraDataSender(final JSONObject extraData) {
    this.extraData = extraData;
  }

  @Override
  public final void onSend(final JSONObject data) {
    try {
      data.put(
        "ad_extra_data",
        this.extraData);
    } catch (JSONException e) {
      // JSONObject.put declares JSONException, which onSend cannot declare; rethrow passes it on
      // unchanged, and the leading throw is there only because rethrow never returns normally.
      throw ExtraDataSender.<RuntimeException>rethrow(e);
    }
  }

  // Rethrows the checked exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(
    final Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
