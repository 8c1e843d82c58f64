// Stand-in for the maker's account app: its sign-in screen, which gets the account's token from the account server (the stand-in server under test).
package com.meizu.account;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.mcare.R;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Phone and password go to the account server's /account/login; the uid and token it answers
 * become the device's account of type com.meizu.account and its "basic" token.
 */
public class SignInActivity extends Activity {

    static final String SERVER = "https://account.vendor.example";

    EditText phone;
    EditText password;
    Button signIn;
    TextView error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录账号");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        phone = new EditText(this);
        phone.setId(R.id.et_phone);
        phone.setHint("手机号");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        password = new EditText(this);
        password.setId(R.id.et_password);
        password.setHint("密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        signIn = new Button(this);
        signIn.setText("登录");
        error = new TextView(this);
        layout.addView(phone);
        layout.addView(password);
        layout.addView(signIn);
        layout.addView(error);
        setContentView(layout);
        signIn.setOnClickListener(v -> {
            signIn.setEnabled(false);
            error.setText("");
            String p = phone.getText().toString().trim();
            String pw = password.getText().toString();
            new Thread(() -> signIn(p, pw)).start();
        });
    }

    private void signIn(String phoneNumber, String pw) {
        String server = System.getProperty("mcare.server", SERVER);
        Request request = new Request.Builder()
                .url(server + "/account/login")
                .post(new FormBody.Builder().add("phone", phoneNumber).add("password", pw).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.get("status").getAsInt() != 200) {
                fail(answer.get("message").getAsString());
                return;
            }
            JsonObject data = answer.getAsJsonObject("data");
            runOnUiThread(() -> signedIn(data.get("uid").getAsString(), data.get("token").getAsString()));
        } catch (IOException | RuntimeException e) {
            fail("网络错误，请稍后重试");
        }
    }

    private void fail(String message) {
        runOnUiThread(() -> {
            error.setText(message);
            signIn.setEnabled(true);
        });
    }

    private void signedIn(String uid, String token) {
        AccountManager manager = AccountManager.get(getApplicationContext());
        Account account = new Account(uid, AuthenticatorService.ACCOUNT_TYPE);
        manager.addAccountExplicitly(account, null, null);
        manager.setAuthToken(account, "basic", token);
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, uid);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, AuthenticatorService.ACCOUNT_TYPE);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        AccountAuthenticatorResponse response = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (response != null) {
            response.onResult(result);
        }
        setResult(RESULT_OK);
        finish();
    }
}
