/*
 * Shows the installed apps as an alphabetical list with a letter fast-scroller, and opens the
 * right feedback or help screen for the app the user taps. A background task in initVariables
 * loads each app's label, icon and index letter, then sorts so that letters A to Z come before
 * everything else. When the task finishes, the new list goes to the adapter. A tap matches the
 * app's package against the category list passed in by actionStart, which fills the shared count,
 * identity and log fields. Those fields then decide the target screen and the bundle it receives.
 * InnerAdapter turns fast-scroller touch fractions into index letters and list positions.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.event.FinishEvent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.fck.FckCategoryInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.ThirdApplicationInfo;
import com.meizu.feedbacksdk.framework.base.activity.BaseRecyclerActivity;
import com.meizu.feedbacksdk.help.activity.QuestionAskActivity;
import com.meizu.feedbacksdk.utils.PackageUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import android.view.animation.PathInterpolator;
import org.greenrobot.eventbus.Subscribe;

import flyme.support.v7.widget.RecyclerFastScrollLetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class FckThirdAppListActivity extends BaseRecyclerActivity {
    private static final String SUB_TAG = "FckThirdAppListActivity";
    private int mParentId;
    private String mTitle;
    private InnerAdapter mInnerAdapter;
    /**
     * Replaced by the task result in onPostExecute, so it no longer points at the list the adapter
     * was built with.
     */
    private List<ThirdApplicationInfo> mThirdApps = new ArrayList<>();
    /**
     * Categories passed in by actionStart, searched by package name on each tap.
     */
    private List<FckCategoryInfo> mSystemApps = new ArrayList<>();
    private boolean mIsHelpEnter;
    private boolean mIsSuggestEnter;
    /**
     * These six fields are scratch output of getConfigCategoryId, valid only until its next call.
     */
    private int mFaqNum;
    private int mQuickNum;
    private int mIdentityPid;
    private int mIdentityId;
    private String mLogPath;
    private String mDesDir;
    /**
     * Last scroll state seen by the fast-scroller listener, used to detect idle-to-moving and
     * moving-to-idle changes.
     */
    int oldState;

    /**
     * The extra keys written here must match those read back in initVariables.
     */
    public static void actionStart(Context context, int id, String title,
                                   ArrayList<FckCategoryInfo> systemApps, boolean isHelpEnter,
                                   boolean isSuggestEnter) {
        Intent intent = new Intent(context, FckThirdAppListActivity.class);
        intent.putExtra("parent_id", id);
        intent.putExtra("label_title", title);
        intent.putExtra("help_entrance", isHelpEnter);
        intent.putExtra("suggest_entrance", isSuggestEnter);
        intent.putParcelableArrayListExtra("fck_category", systemApps);
        context.startActivity(intent);
    }

    /**
     * Returns the category id of the first entry whose package name equals the argument, or -1 if
     * none matches. It clears the six scratch fields first, so values from a previous tap never
     * carry over to an app without a match.
     */
    private int getConfigCategoryId(String packageName) {
        mFaqNum = 0;
        mQuickNum = 0;
        mIdentityPid = 0;
        mIdentityId = 0;
        mLogPath = null;
        mDesDir = null;
        // Linear search. With duplicate package names, only the first entry in list order counts.
        for (FckCategoryInfo fckCategoryInfo : mSystemApps) {
            if (packageName.equals(fckCategoryInfo.getPackageName())) {
                int categoryId = fckCategoryInfo.getCategoryId();
                mFaqNum = fckCategoryInfo.getRelatedFaqNum();
                mQuickNum = fckCategoryInfo.getRelatedQuickNum();
                mIdentityPid = fckCategoryInfo.getIdentityPid();
                mIdentityId = fckCategoryInfo.getIdentityId();
                mLogPath = fckCategoryInfo.getLogSrcPath();
                mDesDir = fckCategoryInfo.getLogAimPath();
                Utils.log(SUB_TAG, "mFaqNum = " + mFaqNum + " quickNum = " + mQuickNum +
                        " identityPid = " + mIdentityPid + " identityId = " + mIdentityId +
                        " logPath " + mLogPath + " desDir " + mDesDir);
                return categoryId;
            }
        }
        return -1;
    }

    /**
     * Makes the letter fast-scroller visible, attaches it to the list, and slides it off the
     * screen while the list scrolls.
     */
    private void initFaseScroller() {
        findViewById(R.id.fastscroller).setVisibility(View.VISIBLE);
        final RecyclerFastScrollLetter fastScroller = (RecyclerFastScrollLetter) findViewById(R.id.fastscroller);
        fastScroller.setRecyclerView(getRecyclerView());
        // Reads mInnerAdapter, so createAdapter must already have run, or this throws a
        // NullPointerException.
        fastScroller.setBackgroundColorSet(mInnerAdapter.mColorMap);
        final Interpolator interpolator = new PathInterpolator(.2f, 0, .2f, 1f);

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The scroller hides only on the change from idle to scrolling, not on every state
                // callback. It moves out by its own width and fades to transparent over 500 ms.
                if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_IDLE) {
                    // In right-to-left layouts the scroller sits on the left edge, so it moves out
                    // with a negative offset.
                    if (fastScroller.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        fastScroller.animate().translationX(-fastScroller.getWidth()).alpha(0f)
                                .setInterpolator(interpolator)
                                .setDuration(500).start();
                    } else {
                        fastScroller.animate().translationX(fastScroller.getWidth()).alpha(0f)
                                .setInterpolator(interpolator)
                                .setDuration(500).start();
                    }
                } else if (oldState != RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling settles back to idle, the scroller returns to its resting
                    // offset and full opacity.
                    fastScroller.animate().translationX(0f).alpha(1f)
                            .setDuration(500)
                            .setInterpolator(interpolator)
                            .start();
                }
                // Must be updated after both checks, or the next callback would compare against a
                // stale state.
                oldState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int x, int y) {
                super.onScrolled(recyclerView, x, y);
            }
        });
    }

    /**
     * Pushes the loaded app list into the adapter, hides the loading view, and refreshes the
     * empty-view state.
     */
    private void updateUI() {
        if (null == mThirdApps) {
            Utils.log(SUB_TAG, "Error updateHeadUI fail baseInfoList is null");
            return;
        }
        if (null != getQuickAdapter()) {
            Utils.log(SUB_TAG, "update List");
            // Needed because mThirdApps was reassigned. The adapter still holds the list it was
            // constructed with.
            getQuickAdapter().replaceAll(mThirdApps);
            cancelLoadingView();
        }
        setEmptyViewVisibility();
    }

    @Override
    public void initVariables() {
        Bundle bundle = getIntent().getExtras();
        mParentId = bundle.getInt("parent_id");
        mTitle = bundle.getString("label_title");
        mIsHelpEnter = bundle.getBoolean("help_entrance", false);
        mIsSuggestEnter = bundle.getBoolean("suggest_entrance", false);
        setPageName("page_feedback_second_activity");
        // May hold no data when the caller passed none. getConfigCategoryId iterates this list on
        // every tap.
        mSystemApps = getIntent().getExtras().getParcelableArrayList("fck_category");
        // Loading starts here, off the main thread. Its result arrives later through onPostExecute
        // and updateUI.
        new LoadAppTask().execute();
    }

    @Override
    public void initView() {
        int padding_left = mContext.getResources().getInteger(
                R.integer.listview_app_divider_margin_left_dp);
        int padding_right = mContext.getResources().getInteger(
                R.integer.listview_app_divider_margin_right_dp);
        setListPadding(padding_left, padding_right);
        removeDivide();
        // Depends on the adapter already existing; see initFaseScroller.
        initFaseScroller();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes this screen on a finish event only when it was opened from the help entrance;
     * otherwise the event is ignored.
     */
    @Subscribe
    public void onFinishEvent(FinishEvent event) {
        Utils.log(SUB_TAG, "onFinishEvent");
        if (mIsHelpEnter) {
            finish();
        }
    }

    /**
     * Builds a bundle describing the tapped app and chooses the next screen from the entrance
     * flags and the matched category's FAQ and quick counts.
     */
    @Override
    public void onItemClickByPosition(Object object) {
        ThirdApplicationInfo thirdApp = (ThirdApplicationInfo) object;
        String appName = String.valueOf(thirdApp.getLable());
        String versionName = PackageUtils.getVersionName(mContext,
                thirdApp.getApplicationInfo());
        Utils.log(SUB_TAG, "appName = " + appName + " versionName = " + versionName +
                " packageName = " + thirdApp.getApplicationInfo().packageName + " mIsHelpEnter = " + mIsHelpEnter +
                " isFromFlyme = " + thirdApp.getIsFromFlyme() + " appLabel = " + thirdApp.getLable());
        Bundle bundle = new Bundle();
        bundle.putString("label_title", appName);
        bundle.putString("parent_name", mTitle);
        bundle.putString("third_party_version", versionName);
        bundle.putInt("is_log", 1);
        // Must run before the puts below. The identity, log and count fields are filled only as a
        // side effect of a match, and are reset to their defaults when it returns -1.
        int packageId = getConfigCategoryId(thirdApp.getApplicationInfo().packageName);
        bundle.putInt("identity_pid", mIdentityPid);
        bundle.putInt("identity_id", mIdentityId);
        bundle.putString("log_path", mLogPath);
        bundle.putString("des_dir", mDesDir);
        bundle.putInt("is_from_flyme", thirdApp.getIsFromFlyme());
        // Help entrance: the screen is always the question-ask page. The category is the matched
        // one, or the parent id when no match exists. The method returns before the later usage
        // event is logged.
        if (mIsHelpEnter) {
            UsageStatsUtils.onEvent("help_second_category_ask_click",
                    SUB_TAG, "category_id", String.valueOf(packageId));
            if (packageId != -1) {
                bundle.putInt("category_id", packageId);
            } else {
                bundle.putInt("category_id", mParentId);
            }
            QuestionAskActivity.actionStart(this, bundle);
            return;
        }
        // Routing when a category matches, checked in order. A non-zero FAQ count opens the FAQ
        // list. Otherwise a non-zero quick count opens the straight page. Otherwise the submit
        // page opens. From the suggest entrance the first two branches are skipped, so it always
        // goes to submit. Example: faq 0 and quick 3, not from suggest, opens the straight page.
        if (packageId != -1) {
            Utils.log(SUB_TAG, "packageId = " + thirdApp.getApplicationInfo().packageName);
            bundle.putInt("category_id", packageId);
            // The FAQ list also receives the quick count and is_raw_image 0.
            if (mFaqNum != 0 && !mIsSuggestEnter) {
                bundle.putInt("quick_num", mQuickNum);
                bundle.putInt("is_raw_image", 0);
                bundle.putInt("category_id", packageId);
                FckFaqListActivity.actionStart(this, bundle);
            } else if (mQuickNum != 0 && !mIsSuggestEnter) {
                bundle.putInt("category_id", packageId);
                // Quick answers exist but there are no FAQs, so the straight page is opened
                // directly with the bundle as extras.
                Intent intent = new Intent(mContext, FckStraightActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Reached when both counts are zero or the suggest entrance is set.
                bundle.putInt("category_id", packageId);
                Intent intent = new Intent(mContext, FckSubmitActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            // No matching category: the parent id from actionStart is used as the category for
            // submission.
            bundle.putInt("category_id", mParentId);
            Intent intent = new Intent(mContext, FckSubmitActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Logs -1 as the category id when no entry matched.
        UsageStatsUtils.onEvent("click_second_category_ask", SUB_TAG, "category_id", String.valueOf(packageId));
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.log(SUB_TAG, "onResume");
        setTitle(mTitle);
    }

    @Override
    public BaseListPresenter initPresenter() {
        return null;
    }

    @Override
    public QuickAdapter2 createAdapter() {
        QuickAdapter2<ThirdApplicationInfo> quickAdapter2 = new QuickAdapter2<ThirdApplicationInfo>(mContext, R.layout.un_sys_app_item, mThirdApps) {
            @Override
            protected void convert(ViewFinder viewFinder, ThirdApplicationInfo item) {
                viewFinder.setText(R.id.unsys_app_name, item.getLable());
                viewFinder.setImageDrawable(R.id.unsys_app_icon, item.getIcon());
            }
        };
        // The adapter handed to the base class is InnerAdapter, so the fast-scroller callbacks and
        // initFaseScroller's color map come from it.
        mInnerAdapter = new InnerAdapter(mContext, R.layout.un_sys_app_item, mThirdApps);
        return mInnerAdapter;
    }

    /**
     * Loads and sorts the app list in the background; onPostExecute hands the result to the
     * activity on the main thread.
     */
    private class LoadAppTask extends AsyncTask<Integer, Integer, List<ThirdApplicationInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Index letter for a label. For a Chinese first character it is the uppercase first letter
         * of its first toneless pinyin reading. Otherwise it is the first character uppercased.
         * For example, "app" gives "A" and "3d" gives "3".
         */
        private String firstChar(String label) {
            if (TextUtils.isEmpty(label))
                return "";

            label = label.trim();
            String strPy = "";
            char ch = label.charAt(0);
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);//设置大小写格式
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);//设置声调格式：

            try {
                // pinyin4j returns null for characters it has no reading for, leaving strPy empty.
                String[] strPys = PinyinHelper.toHanyuPinyinStringArray(ch, format);//将汉字的几种全拼都存到strPys数组中
                if (null != strPys)
                    strPy = String.valueOf(strPys[0].charAt(0));
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Fallback for characters without a pinyin reading: the first character itself,
            // uppercased.
            if (TextUtils.isEmpty(strPy))
                return String.valueOf(label.charAt(0)).toUpperCase();

            return strPy;
        }


        @Override
        protected List<ThirdApplicationInfo> doInBackground(Integer... params) {
            // Each app gets its icon, label, Flyme flag and index letter. The icon and label are
            // loaded through the PackageManager here, so the list never does that work while
            // binding rows.
            List<ApplicationInfo> applicationInfos = PackageUtils.getAppInformation(mContext);
            List<ThirdApplicationInfo> tmpApps = new ArrayList<>();
            for (ApplicationInfo applicationInfo : applicationInfos) {
                ThirdApplicationInfo thirdApp = new ThirdApplicationInfo();
                thirdApp.setApplicationInfo(applicationInfo);
                thirdApp.setIcon(thirdApp.getApplicationInfo().loadIcon(mContext.getPackageManager()));
                thirdApp.setLable(thirdApp.getApplicationInfo().loadLabel(mContext.getPackageManager()));
                thirdApp.setIsFromFlyme(PackageUtils.isFromFlyme(mContext, applicationInfo.packageName));
                tmpApps.add(thirdApp);

                String appName = String.valueOf(thirdApp.getLable());
                thirdApp.setFirstLetter(firstChar(appName));
            }
            // Sorts apps whose index letter is A to Z ahead of all others. Within each group the
            // sort is plain string order. For example, "B" comes before "Z", and "Z" comes before
            // "3".
            Collections.sort(tmpApps, new Comparator<ThirdApplicationInfo>() {
                @Override
                public int compare(ThirdApplicationInfo lhs, ThirdApplicationInfo rhs) {
                    String s1 = lhs.getFirstLetter();
                    String s2 = rhs.getFirstLetter();
                    char a1 = s1.charAt(0);
                    char a2 = s2.charAt(0);
                    if (isEnglishLetter(a1) && !isEnglishLetter(a2)) {
                        return -1;
                    } else if (!isEnglishLetter(a1) && isEnglishLetter(a2)) {
                        return 1;
                    } else {
                        return s1.compareTo(s2);
                    }
                }
            });
            return tmpApps;
        }

        /**
         * Only uppercase ASCII counts as a letter, which works because firstChar always
         * uppercases.
         */
        private boolean isEnglishLetter(char c) {
            return (c >= 'A') && (c <= 'Z');
        }

        @Override
        protected void onPostExecute(List<ThirdApplicationInfo> result) {
            super.onPostExecute(result);
            // Replaces the field instead of the adapter's list, which is why updateUI calls
            // replaceAll.
            mThirdApps = result;
            updateUI();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Adapter that also answers the fast-scroller's letter queries. It maps a touch fraction to
     * one of 27 index symbols ('#' then A to Z) and remembers the last letter and position that
     * matched.
     */
    private class InnerAdapter extends QuickAdapter2<ThirdApplicationInfo> implements
            RecyclerFastScrollLetter.c {
        private final String mLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        private final int mLetterCount = 27;

        private int mLastPosition = 0;
        private String mLastLetter = "";
        private String[] COLOR = {
                "#fdbd3b", "#f95c30", "#ee2931", "#6053ea", "#258fea", "#21c0ce", "#42bf6e"
        };

        /**
         * Every one of the 27 index symbols gets the same color. initFaseScroller passes this map
         * to the scroller as its background color set.
         */
        private Map<String, String> mColorMap = new HashMap<>();

        public InnerAdapter(Context context, int layoutId, List<ThirdApplicationInfo> data) {
            super(context, layoutId, data);

            for (int i = 0; i < mLetterCount; i++) {
                mColorMap.put(String.valueOf(mLetters.charAt(i)), "#FBC106");
            }
        }

        /**
         * Index of the first app whose index letter equals the given one, or -1. This is a linear
         * scan on each query.
         */
        private int getLetterPosition(String letter) {
            List<ThirdApplicationInfo> data = getData();
            for (int i = 0; i < data.size(); i++) {
                ThirdApplicationInfo entity = data.get(i);
                if (entity.getFirstLetter().equals(letter)) {
                    return i;
                }
            }
            return -1;
        }

        private float getRangeValue(float min, float max, float showValue) {
            return Math.min(Math.max(min, showValue), max);
        }

        private String getTargetOverLayText(float position) {
            return String.valueOf(mLetters.charAt(getTouchLetterPosition(position)));
        }

        /**
         * Scales a 0 to 1 touch fraction to one of 27 slots and clamps it to 0 to 26. For example,
         * 0.5 gives 13.5, which truncates to 13, 'M'. A fraction of 1.0 gives 27, clamped to 26,
         * 'Z'.
         */
        private int getTouchLetterPosition(float position) {
            return (int) getRangeValue(0, mLetterCount - 1, position * mLetterCount);
        }

        /**
         * Shows the touched letter only if some app starts with it; otherwise it keeps showing the
         * last letter that did, which starts empty.
         */
        @Override
        public String getOverlayText(float position) {
            String overlayText = getTargetOverLayText(position);
            int pss = getLetterPosition(overlayText);
            if (pss >= 0) {
                mLastLetter = overlayText;
            }
            return mLastLetter;
        }

        /**
         * Returns the first row for the overlay letter. If no app matches, it returns the last
         * position found, starting at 0, so the list stays where it was instead of jumping.
         */
        @Override
        public int getScrollPosition(float position) {
            int p = getLetterPosition(getOverlayText(position));
            if (p != -1) {
                mLastPosition = p;
            }
            if (mLastPosition != p) {
                return mLastPosition;
            }
            return p;
        }

        @Override
        protected void convert(ViewFinder viewFinder, ThirdApplicationInfo item) {
            viewFinder.setText(R.id.unsys_app_name, item.getLable());
            viewFinder.setImageDrawable(R.id.unsys_app_icon, item.getIcon());
        }
    }
}
