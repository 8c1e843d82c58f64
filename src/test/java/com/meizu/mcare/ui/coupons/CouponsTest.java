/*
 * Exercises the coupon screens along the paths a user takes. These are claiming an offer in
 * CouponsActivity, the phone-code claim in CouponsVerifyActivity when the user has no phone, the
 * three state lists in MyCouponsActivity, and the code screen UseCouponsActivity. Most screens are
 * built from the Intent the previous screen started, taken with StandIns.nextScreen. Lists are
 * read only after waitFor sees the expected rows, since their data arrives after setup. The tab
 * helper returns one ViewPager page's list, and texts returns the text of one view in each row.
 */
package com.meizu.mcare.ui.coupons;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.ActivityMain2Binding;
import com.meizu.mcare.databinding.ActivityPayOrderBinding;
import com.meizu.mcare.databinding.ActivityWebviewBinding;
import com.meizu.mcare.databinding.RecyclerviewBinding;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.ui.main.ShoppingMallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.main.UserManager;
import app.util.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Test
    public void couponClaimedFromTheMallIsListedAsUsableAndOnlyOnce() {
        StandIns.signIn();
        StandIns.agreeToPolicies();
        CacheUtils.putCached("isCheckShoppingMall", Boolean.FALSE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMain2Binding) home.getDataBinding()).tabMall.performClick();
        StandIns.waitFor(() -> true);
        // Field e of the mall fragment's binding is the WebView whose JavaScript interface the
        // next line calls.
        WebView mall = ((ActivityWebviewBinding) ((BaseFragment) home.getCurrentFragment()).getDataBinding()).e;
        ((ShoppingMallFragment.JsBridge) shadowOf(mall).getJavascriptInterface("mcare")).openLink("coupon");
        CouponsActivity offers = Robolectric.buildActivity(CouponsActivity.class, StandIns.nextScreen(CouponsActivity.class)).setup().get();
        RecyclerView list = ((RecyclerviewBinding) offers.getDataBinding()).recyclerView;
        // Waits on one known title, since rows appear only after the offer list arrives.
        StandIns.waitFor(() -> texts(list, R.id.title).contains("维修工时券"));
        // The offer whose time is over is not offered.
        assertEquals(List.of("维修工时券", "电池换新券", "屏幕保养券"), texts(list, R.id.title));

        // Row 0 is the first title in the list just checked.
        list.getChildAt(0).findViewById(R.id.btn).performClick();
        // A successful claim finishes the offers screen, then a toast and MyCouponsActivity
        // follow.
        StandIns.waitFor(offers::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        MyCouponsActivity mine = Robolectric.buildActivity(MyCouponsActivity.class, StandIns.nextScreen(MyCouponsActivity.class)).setup().get();
        RecyclerView usable = tab(mine, 0);
        StandIns.waitFor(() -> texts(usable, R.id.title).contains("维修工时券"));

        // A second claim of the same offer is refused and leads to the coupons the user holds.
        CouponsActivity again = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        RecyclerView offered = ((RecyclerviewBinding) again.getDataBinding()).recyclerView;
        // Three rows again, the same as before the claim: the claimed offer is still offered.
        StandIns.waitFor(() -> offered.getChildCount() == 3);
        offered.getChildAt(0).findViewById(R.id.btn).performClick();
        StandIns.nextScreen(MyCouponsActivity.class);
        // A refused claim leaves the offers screen open and only starts MyCouponsActivity.
        assertFalse(again.isFinishing());
    }

    @Test
    public void userWithoutABoundPhoneClaimsWithTheCodeSentToTheirPhone() {
        StandIns.signIn();
        // Removes only phone from the saved user through a JSON tree, so the claim takes the
        // verify path.
        JsonObject user = new Gson().toJsonTree(UserManager.getInstance().getUserInfo()).getAsJsonObject();
        user.remove("phone");
        UserManager.getInstance().saveUserInfo(new Gson().fromJson(user, UserInfo.class));
        CouponsActivity offers = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        RecyclerView list = ((RecyclerviewBinding) offers.getDataBinding()).recyclerView;
        StandIns.waitFor(() -> texts(list, R.id.title).contains("屏幕保养券"));
        // texts lists titles in child order, so the title's index is also the row's child
        // position.
        list.getChildAt(texts(list, R.id.title).indexOf("屏幕保养券")).findViewById(R.id.btn).performClick();
        Intent started = StandIns.nextScreen(CouponsVerifyActivity.class);
        CouponsVerifyActivity verify = Robolectric.buildActivity(CouponsVerifyActivity.class, started).setup().get();
        StandIns.waitFor(() -> true);

        // Each missing field has its own message.
        verify.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) verify.findViewById(R.id.code_edit)).setText("13700000000");
        verify.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        verify.findViewById(R.id.codeBtn).performClick();
        StandIns.waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        String code = Screens.smsCode("13700000000");
        ((TextView) verify.findViewById(R.id.amount_edit)).setText(code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.btn_submit).performClick();
        StandIns.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());

        ((TextView) verify.findViewById(R.id.amount_edit)).setText(code);
        verify.findViewById(R.id.btn_submit).performClick();
        StandIns.waitFor(verify::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        StandIns.nextScreen(MyCouponsActivity.class);
        // Once, though a claim with a wrong code came before.
        assertNull(StandIns.startedScreen());
        // The claim closes the offers too.
        shadowOf(offers).receiveResult(started, shadowOf(verify).getResultCode(), null);
        assertTrue(offers.isFinishing());
        MyCouponsActivity mine = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
        RecyclerView usable = tab(mine, 0);
        StandIns.waitFor(() -> texts(usable, R.id.title).contains("屏幕保养券"));
    }

    @Test
    public void myCouponsFromTheMineTabListEachCouponUnderItsState() {
        MyCouponsActivity mine = openMyCoupons();
        RecyclerView usable = tab(mine, 0);
        RecyclerView used = tab(mine, 1);
        RecyclerView expired = tab(mine, 2);
        // Waits until all three pages have rows, since each page loads its own list.
        StandIns.waitFor(() -> usable.getChildCount() > 0 && used.getChildCount() > 0 && expired.getChildCount() > 0);
        // Usable until its last day; used once used, whatever its dates; expired after its last day.
        assertTrue(texts(usable, R.id.title).contains("电池换新券"));
        assertFalse(texts(usable, R.id.title).contains("春节清洁券"));
        assertEquals(List.of("贴膜券"), texts(used, R.id.title));
        assertEquals(List.of("春节清洁券"), texts(expired, R.id.title));
        // This used coupon's range runs well past today, yet it is listed as used, so a use moves
        // a coupon out of usable whatever its dates.
        assertEquals("2024-01-01 - 2099-12-31", texts(used, R.id.date).get(0));
        // Only a usable coupon offers itself for use.
        assertEquals("去使用", texts(usable, R.id.btn).get(0));
        assertFalse(texts(expired, R.id.btn).contains("去使用"));
    }

    @Test
    public void usableCouponShowsItsCodeAsQrCodeAndTapCopiesIt() {
        MyCouponsActivity mine = openMyCoupons();
        RecyclerView usable = tab(mine, 0);
        StandIns.waitFor(() -> texts(usable, R.id.title).contains("电池换新券"));
        usable.getChildAt(texts(usable, R.id.title).indexOf("电池换新券")).findViewById(R.id.btn).performClick();
        Intent next = StandIns.nextScreen(UseCouponsActivity.class);
        UseCouponsActivity use = Robolectric.buildActivity(UseCouponsActivity.class, next).setup().get();
        assertEquals("券码：MC0200000003", ((TextView) use.findViewById(R.id.coupon_title)).getText().toString());
        assertEquals("更换原装电池时出示券码，立减 50 元。", ((TextView) use.findViewById(R.id.coupon_text)).getText().toString());
        assertNotNull(((ImageView) use.findViewById(R.id.coupon_image)).getDrawable());

        TextView button = use.findViewById(R.id.use_button);
        button.performClick();
        ClipboardManager clipboard = (ClipboardManager) use.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare code, without the label shown in the title.
        assertEquals("MC0200000003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", button.getText().toString());
    }

    private static MyCouponsActivity openMyCoupons() {
        return StandIns.openFromMineTab(R.id.btn_mine_my_coupons, MyCouponsActivity.class);
    }

    private static RecyclerView tab(MyCouponsActivity screen, int page) {
        ViewPager pager = ((ActivityPayOrderBinding) screen.getDataBinding()).viewPager;
        // Selects the page first and waits, so that page's fragment view exists before it is read.
        pager.setCurrentItem(page);
        StandIns.waitFor(() -> true);
        return ((BaseFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page))
                .getView().findViewById(R.id.coupleRecycleView);
    }

    /**
     * Covers only the rows currently laid out as children. A row without the view gives null, so
     * indices stay aligned with getChildAt and indexOf results can be used as child positions.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            texts.add(view == null ? null : ((TextView) view).getText().toString());
        }
        return texts;
    }
}
