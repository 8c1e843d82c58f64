/*
 * Shows one toast through ToastUtils.showToast and one through the library's ToastUtils.show, and
 * checks that ShadowToast reports each text as the latest.
 */
package app.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void toastsShowTheirText() {
        ToastUtils.showToast(RuntimeEnvironment.getApplication(), "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // The library class has the same simple name as app.util.ToastUtils, so it is written
        // fully qualified.
        cn.talmeno.library.common.utils.ToastUtils.show(RuntimeEnvironment.getApplication(), "已提交");
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
    }
}
