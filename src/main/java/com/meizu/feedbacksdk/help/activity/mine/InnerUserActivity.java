/*
 * Opens a hybrid web page. startWithUrl puts a URL into the launching intent under "innerl_url",
 * and getLoadUrl reads it back and appends the account access token. When no URL arrived it falls
 * back to a config default.
 */
package com.meizu.feedbacksdk.help.activity.mine;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;

import android.app.Activity;
import android.content.Intent;

import com.meizu.feedbacksdk.hybrid.HybridActivity;
import com.meizu.feedbacksdk.utils.Config;

public class InnerUserActivity
  extends HybridActivity
{
  public static void startWithUrl(Activity activity, String url)
  {
    Intent localIntent = new Intent(activity, InnerUserActivity.class);
    localIntent.putExtra("innerl_url", url);
    activity.startActivity(localIntent);
  }
  
  public String getLoadUrl()
  {
    String url;
    String accessToken;
    StringBuilder localStringBuilder;
    if (getIntent().getExtras() != null)
    {
      url = getIntent().getExtras().getString("innerl_url");
      if (url != null)
      {
        accessToken = MzAccountAuthHelper.getAccessToken();
        localStringBuilder = new StringBuilder();
        localStringBuilder.append(url);
        // The token query text is appended straight after the given URL, with no separator added
        // here.
        localStringBuilder.append("access_token=");
        localStringBuilder.append(accessToken);
        return localStringBuilder.toString();
      }
    }
    // No URL was passed in: load the default page
    return Config.DEFAULT_INNER_TEST_URL;
  }
}
