package com.meizu.feedbacksdk.help.activity.mine;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;

import android.app.Activity;
import android.content.Intent;

import com.meizu.feedbacksdk.hybrid.HybridActivity;
import com.meizu.feedbacksdk.utils.Config;

public class InnerUserActivity
  extends HybridActivity
{
  public static void startWithUrl(Activity paramActivity, String paramString)
  {
    Intent localIntent = new Intent(paramActivity, InnerUserActivity.class);
    localIntent.putExtra("innerl_url", paramString);
    paramActivity.startActivity(localIntent);
  }
  
  public String getLoadUrl()
  {
    String str2;
    String str1;
    StringBuilder localStringBuilder;
    if (getIntent().getExtras() != null)
    {
      str2 = getIntent().getExtras().getString("innerl_url");
      if (str2 != null)
      {
        str1 = MzAccountAuthHelper.getAccessToken();
        localStringBuilder = new StringBuilder();
        localStringBuilder.append(str2);
        localStringBuilder.append("access_token=");
        localStringBuilder.append(str1);
        str1 = localStringBuilder.toString();
        return str1;
      }
    }
    // No URL was passed in: load the default page
    return Config.DEFAULT_INNER_TEST_URL;
  }
}
