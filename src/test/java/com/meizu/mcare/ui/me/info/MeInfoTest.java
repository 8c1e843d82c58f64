/*
 * Robolectric tests of the personal info screen opened from the Mine tab. The first test reads the
 * seeded account's fields. It then changes name, sex and avatar through their dialogs and the
 * picture picker, checking both the server's account record and the user cached by UserManager.
 * The second test feeds refused names to the name dialog and checks the toast raised by each,
 * along with the field's ten-character cap. Both tests share the first account in the server data,
 * and the @After method puts its changed fields back.
 */
package com.meizu.mcare.ui.me.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.main.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeInfoTest {

    /**
     * The same JsonObject the server serves, so edits made through the screen appear here and the
     * waits can poll it directly.
     */
    private final JsonObject account = StandIns.server().data().getAsJsonArray("accounts").get(0).getAsJsonObject();

    /**
     * Restores only the three fields the tests change; birthday and phone are only read.
     */
    @After
    public void seedUserBack() {
        account.addProperty("name", "测试用户");
        account.addProperty("gender", 1);
        account.addProperty("avatar", "");
    }

    @Test
    public void personalInfoFromTheMineTabChangesNameSexAndAvatarAtTheServer() throws IOException {
        MeInfoActivity info = openMeInfo();
        assertEquals("测试用户", text(info, R.id.tv_name));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("1990-01-01", text(info, R.id.tv_birthday));
        // The phone number is shown masked, keeping its first three and last four digits.
        assertEquals("138****0000", text(info, R.id.tv_phone));

        info.findViewById(R.id.rel_pick_name).performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.user_name)).setText("张三_2");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save reaches the server asynchronously, so the record is polled before the label and
        // the cached user are read.
        StandIns.waitFor(() -> "张三_2".equals(account.get("name").getAsString()));
        assertEquals("张三_2", text(info, R.id.tv_name));
        StandIns.waitFor(() -> "张三_2".equals(UserManager.getInstance().getUserInfo().getName()));

        info.findViewById(R.id.rel_pick_sex).performClick();
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the sex list is 女, stored as gender 2; the seeded gender 1 shows as 男.
        sex.getListView().performItemClick(null, 0, 0);
        assertEquals("女", text(info, R.id.tv_sex));
        StandIns.waitFor(() -> account.get("gender").getAsInt() == 2);

        // A picture from the gallery, once the app may read the device's pictures.
        info.findViewById(R.id.rel_pick_avatar).performClick();
        // Tapping the avatar row first asks for a permission, which must be answered as granted
        // before the gallery pick intent is started.
        StandIns.waitFor(() -> shadowOf(info).getLastRequestedPermission() != null);
        StandIns.answerPermissionRequest(info, true);
        Intent pick = StandIns.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 40 PNG is written so the returned Uri points to a decodable image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivered as the gallery's result for the pick intent; the upload ends with an avatar
        // path named after uid 10001, both at the server and in the cached user.
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StandIns.waitFor(() -> account.get("avatar").getAsString().endsWith("/avatar/10001.jpg"));
        StandIns.waitFor(() -> UserManager.getInstance().getUserInfo().getAvatar().endsWith("/avatar/10001.jpg"));
    }

    @Test
    public void nameMustBeTwoToTenLettersDigitsOrUnderscores() {
        MeInfoActivity info = openMeInfo();
        info.findViewById(R.id.rel_pick_name).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.user_name);
        // Each pair is an input and the toast it must raise: empty, one containing a space, and a
        // single character. After each one the dialog stays open.
        String[][] refused = {{"", info.getString(R.string.nickname_empty)}, {"张 三", "仅支持中英文、数字和下划线"}, {"张", "姓名最少2个字符"}};
        for (String[] name : refused) {
            field.setText(name[0]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(name[1], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        // The field takes no more than ten characters.
        field.setText("一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", field.getText().toString());
        // None of the refused names reached the label.
        assertEquals("测试用户", text(info, R.id.tv_name));
    }

    private static MeInfoActivity openMeInfo() {
        return StandIns.openFromMineTab(R.id.btn_mine_info, MeInfoActivity.class);
    }

    private static String text(MeInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }
}
