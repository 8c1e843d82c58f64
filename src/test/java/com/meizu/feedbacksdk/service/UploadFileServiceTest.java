/*
 * Drives UploadFileService against the server StandIns starts, checking that a picture reaches the
 * question on the server and that the pending-upload row kept through LitePal's DataSupport is
 * cleared afterwards. Setup signs in, adds a fresh question with empty image and log arrays to the
 * server's fck_questions data, and reports an active Wi-Fi connection. One test starts the service
 * with an intent bundle; the other saves an UploadFileInfo row and starts it with a null intent,
 * so the service must find the queued work by itself.
 */
package com.meizu.feedbacksdk.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.feedback.entity.fck.UploadFileInfo;
import com.meizu.mcare.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadFileServiceTest {
    /**
     * Device token from signInDevice, handed to the service as access_token or stored on the
     * queued record.
     */
    private String token;
    private int questionId;

    @Before
    public void aQuestionOfTheUserOnWifi() {
        token = StandIns.signInDevice();
        JsonArray questions = StandIns.server().data().getAsJsonArray("fck_questions");
        JsonObject question = new JsonObject();
        // Id is 1000 plus the number of questions before this one is added; with three already
        // seeded it becomes 1003.
        questionId = 1000 + questions.size();
        question.addProperty("qid", questionId);
        question.addProperty("_uid", 10001L);
        // Empty arrays let images() count uploaded pictures from zero.
        question.add("_images", new JsonArray());
        question.add("_logs", new JsonArray());
        questions.add(question);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks a connected Wi-Fi network as active for every test in this class.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void picturesOfASentFeedbackAreUploadedAndTheQueueEmpties() throws IOException {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", token);
        bundle.putString("question_id", String.valueOf(questionId));
        bundle.putString("need_log", "");
        bundle.putInt("is_raw_image", 1);
        bundle.putStringArrayList("images_path_list", new ArrayList<>(Collections.singletonList(picture())));
        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<UploadFileService> service = Robolectric.buildService(UploadFileService.class,
                new Intent().putExtras(bundle)).create().startCommand(0, 1);

        // The waits run in order: the picture lands on the server, the queued record is deleted,
        // then the service stops itself; each fails after five seconds.
        StandIns.waitFor(() -> images().size() == 1);
        StandIns.waitFor(() -> DataSupport.findFirst(UploadFileInfo.class) == null);
        StandIns.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    @Test
    public void anUploadLeftFromBeforeIsRetriedWhenTheServiceStartsAgain() throws IOException {
        // Saved before the service exists, with the same fields the first test passes in its
        // bundle.
        UploadFileInfo left = new UploadFileInfo();
        left.setToken(token);
        left.setQuestionId(String.valueOf(questionId));
        left.setNeedLog("");
        left.setIsRawImage(1);
        left.setImagePath(new ArrayList<>(Collections.singletonList(picture())));
        // Image count matching the single path in the list.
        left.setImageSize(1);
        left.save();

        // With a null intent the stored record is the only work the service can pick up.
        ServiceController<UploadFileService> service = Robolectric.buildService(UploadFileService.class, null)
                .create().startCommand(0, 1);
        StandIns.waitFor(() -> images().size() == 1);
        StandIns.waitFor(() -> DataSupport.findFirst(UploadFileInfo.class) == null);
        assertNull(DataSupport.findFirst(UploadFileInfo.class));
        service.destroy();
    }

    /**
     * Looks the question up by qid on every call because the server's data changes between polls;
     * fails the test if the question is gone.
     */
    private JsonArray images() {
        for (JsonElement question : StandIns.server().data().getAsJsonArray("fck_questions")) {
            if (question.getAsJsonObject().get("qid").getAsInt() == questionId) {
                return question.getAsJsonObject().getAsJsonArray("_images");
            }
        }
        throw new AssertionError("no question " + questionId);
    }

    /**
     * Writes a five-byte temporary file that starts with the JPEG start-of-image marker and
     * returns its absolute path; the file is not deleted afterwards.
     */
    private static String picture() throws IOException {
        File file = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return file.getAbsolutePath();
    }
}
