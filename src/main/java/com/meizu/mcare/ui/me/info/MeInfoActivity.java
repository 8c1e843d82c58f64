/*
 * Shows and edits the signed-in user's profile: name, gender, birthday, masked phone and avatar.
 * onInitReady fills the TextViews from UserManager's UserInfo, and from then on those TextViews
 * hold the working copy of the profile. Each edit dialog writes its new value into its TextView
 * and then calls updateUserInfo, which reads all three editable fields back and sends them
 * together to UserManager. An avatar change runs through a permission request, the gallery picker,
 * onActivityResult and takeSuccess, which shows the picked image and uploads it once login is
 * confirmed. Clicks on the profile rows reach onClick, which dispatches by view id.
 */
package com.meizu.mcare.ui.me.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meizu.common.widget.DatePicker;
import com.meizu.common.widget.DatePickerDialog;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.ActivityMeInfoBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;
import com.meizu.mcare.utils.ImagePicker;

import app.main.PermissionHelper;
import app.main.UserManager;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.ToastUtils;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import cn.talmeno.library.common.widget.CircleCropTransformation;

import flyme.support.v7.app.AlertDialog;

public class MeInfoActivity extends BaseActivity {
    /**
     * CODE_GALLERY_REQUEST is handed to the image picker in showImagePick and matched again in
     * onActivityResult, so the two values must stay equal.
     */
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_RESULT_REQUEST = 162;
    private static final int APP_PERMISSION_REQUEST_CODE = 100;

    RequestOptions mOptions = null;
    RequestOptions mTakeOptions = null;
    ImageView mImageUserAvatar;
    TextView mTvName, mTvSex, mTvBirthday, mTvPhone;

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        ActivityMeInfoBinding binding = (ActivityMeInfoBinding) getDataBinding();
        mImageUserAvatar = binding.imageUserAvatar;
        mTvName = binding.tvName;
        mTvSex = binding.tvSex;
        mTvBirthday = binding.tvBirthday;
        mTvPhone = binding.tvPhone;

        // Options for the stored avatar: the placeholder covers both loading and a failed load,
        // and the image is cropped to a circle.
        mOptions = new RequestOptions()
                .placeholder(R.drawable.ic_avatar_placeholder)
                .error(R.drawable.ic_avatar_placeholder)
                .transform(new CircleCropTransformation(getApplicationContext()));
        // Options for a newly picked image. Both caches are skipped and a timestamp signature is
        // set, so the file is decoded fresh instead of being served from an earlier cached result
        // for the same path.
        mTakeOptions = new RequestOptions()
                .transform(new CircleCropTransformation(getApplicationContext()))
                .signature(new ObjectKey(Long.toString(System.currentTimeMillis())))
                .skipMemoryCache(true)//设置不使用缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no UserInfo every field keeps its layout default, and no avatar load is started.
        if (userInfo != null) {
            String numberStr;
            // The mask keeps characters 0–2 and 7–10, so the number must be at least 11 characters
            // long. For example, 12345678901 becomes 123****8901.
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                // mask the middle digits of the phone number
                numberStr = userInfo.getPhone().substring(0, 3) + "****" + userInfo.getPhone().substring(7, 11);
            } else {
                numberStr = "请进入Flyme账户中心绑定手机号！";
            }
            mTvPhone.setText(numberStr);
            mTvName.setText(userInfo.getName());
            mTvBirthday.setText(userInfo.getBirthday());
            // The displayed gender string is later compared with R.string.gender_female in
            // showModifySexDialog and updateUserInfo, so the two must match for the female choice
            // to be recognised.
            mTvSex.setText(userInfo.getGenderString());

            Glide.with(this)
                    .load(userInfo.getAvatar())
                    .apply(mOptions)
                    .into(mImageUserAvatar);
        }
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.title_me_info);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the gallery request are handled. Cancelled picks and other
        // request codes fall through with no effect.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    // The picker's content URI is turned into a path and parsed back into a Uri,
                    // so takeSuccess can recover the same file path through getPath.
                    String path = ImagePicker.getPath(this, data.getData());
                    Uri imageUri = Uri.parse(path);
                    takeSuccess(imageUri);
                    break;
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Each clickable profile row is matched by id. Any other id is ignored.
        switch (v.getId()) {
            case R.id.rel_pick_name:
                showModifyNameDialog();
                break;
            case R.id.rel_pick_birthday:
                // Exceptions raised while the birthday dialog is being built are printed instead
                // of ending the activity.
                try {
                    showModifyBirthdayDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rel_pick_sex:
                showModifySexDialog();
                break;
            case R.id.rl_pick_address:
                ActivityNavigator.openAddressList(getActivity(), 1, 1);
                break;
            case R.id.rel_pick_avatar:
                showImagePick(mImageUserAvatar);
                break;
        }
    }

    /**
     * Returns true only in the MEDIA_MOUNTED state. A read-only mount or missing storage returns
     * false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public void showImagePick(View v) {
        // From API 33 the request is for READ_MEDIA_IMAGES; older versions request
        // WRITE_EXTERNAL_STORAGE. Either grant opens the same picker, and a denial does nothing.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionHelper.requestPermission("android.permission.READ_MEDIA_IMAGES", new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    // The picker result comes back through onActivityResult under
                    // CODE_GALLERY_REQUEST.
                    ImagePicker.pickImage(getActivity(), CODE_GALLERY_REQUEST);
                }

                @Override
                public void onDenied() {

                }
            });
        } else {
            PermissionHelper.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    ImagePicker.pickImage(getActivity(), CODE_GALLERY_REQUEST);
                }

                @Override
                public void onDenied() {

                }
            });
        }

    }

    // picked avatar image file
    private File cameraFile = null;

    public int getCompressMaxPx() {
        return 400;
    }

    public int getCompressMaxSize() {
        return 20480;
    }

    public int getCropWidth() {
        return 400;
    }

    public int getCropHeight() {
        return 400;
    }

    public boolean isCompress() {
        return false;
    }

    public int getTakeLimit() {
        return 1;
    }

    public boolean isCorp() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the picked image in the avatar view at once and then uploads the same file, but only
     * after checkLogin reports success.
     */
    public void takeSuccess(Uri fileUri) {
        if (fileUri != null) {
            // The file is kept in a field because the login callback reads it later. If fileUri is
            // null, cameraFile keeps whatever an earlier pick set.
            cameraFile = new File(fileUri.getPath());
            // on Android 10 and above the image is loaded through a media URI instead of the file path
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Glide.with(this)
                        .load(AppUtils.getMediaUriForPath(getApplicationContext(), cameraFile.getAbsolutePath()))
                        .apply(mTakeOptions)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(mImageUserAvatar);

            } else {
                Glide.with(this)
                        .load(cameraFile.getAbsolutePath())
                        .apply(mTakeOptions)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(mImageUserAvatar);
            }
        }
        // The upload path is read from cameraFile inside onLoginSuccess, so nothing is uploaded on
        // login failure or when no file was ever picked.
        checkLogin(new LoginCallback() {
            @Override
            public void onLoginFail(int code, String message) {
                // On a login failure the message from the callback is shown as a short toast.
                ToastUtils.makeToast(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginSuccess() {
                if (cameraFile != null)
                    UserManager.getInstance().uploadAvatar(cameraFile.getAbsolutePath());
            }
        });
    }

    /**
     * Offers female at index 0 and male at index 1, preselecting the current choice. Any label
     * other than the female string, including an empty one, preselects male.
     */
    public void showModifySexDialog() {
        final String genderStr = mTvSex.getText().toString();
        final String[] sexs = new String[2];
        sexs[0] = getString(R.string.gender_female);
        sexs[1] = getString(R.string.gender_male);
        int sex = 0;
        if (!genderStr.equals(getString(R.string.gender_female))) {
            sex = 1;
        }
        new AlertDialog.Builder(getActivity()).y(R.string.select_gender).x(sexs, sex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                dialogInterface.dismiss();
                // position indexes sexs, so the label written back matches the one tapped and
                // updateUserInfo can map it to a code.
                mTvSex.setText(sexs[position]);
                updateUserInfo();
            }
        }).B();
    }

    /**
     * Opens a date picker that starts on the stored birthday, or on today when none is stored or
     * it can't be parsed.
     */
    public void showModifyBirthdayDialog() {
        Calendar c = Calendar.getInstance();
        if (UserManager.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getBirthday())) {
            try {
                String birthday = UserManager.getInstance().getUserInfo().getBirthday();
                String[] split = birthday.split("-");
                // The stored value is split as year-month-day, and the month is reduced by one
                // because Calendar months are zero-based. For example, "1990-03-05" sets 1990, 2,
                // 5. A malformed value is printed and the calendar stays at today.
                c.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), 0,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int month, int day) {
                        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        Date date = null;
                        try {
                            // The picker month is zero-based, so one is added before parsing, and
                            // the time is fixed at midnight for the comparison below.
                            date = form.parse(year + "-" + (month + 1) + "-" + day + " 00:00:00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        // A date later than now is rejected with a toast and leaves the TextView
                        // unchanged, so updateUserInfo is not called.
                        if (c.getTimeInMillis() > System.currentTimeMillis()) {
                            ToastUtils.makeToast(getActivity(), "生日不能大于当前时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Month and day are zero-padded to two digits. For example, year 1990,
                        // picker month 2 and day 5 give "1990-03-05".
                        String monthStr = (month + 1) + "" ;
                        if (month + 1 < 10) {
                            monthStr = "0".concat(monthStr);
                        }
                        String dayStr = day + "";
                        if (day < 10) {
                            dayStr = "0".concat(dayStr);
                        }
                        mTvBirthday.setText(year + "" + "-" + monthStr + "-" + dayStr);
                        updateUserInfo();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH), false, false);
        datePickerDialog.show();
    }

    /**
     * Accepts one or more ASCII letters, digits, underscores or CJK ideographs from U+4E00 to
     * U+9FA5.
     */
    final Pattern pattern = Pattern.compile("[a-zA-Z0-9\u4e00-\u9fa5_]+");

    /**
     * Edits the nickname in a dialog whose input is capped at 10 characters and prefilled with the
     * stored name.
     */
    public void showModifyNameDialog() {
        View modifyNameView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_modify_name, null);

        final EditText etName = (EditText) modifyNameView.findViewById(R.id.user_name);
        etName.setHint(R.string.hint_input_nickname);
        // limit input to 10 characters
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        if (UserManager.getInstance().getUserInfo() != null) {
            etName.setText(UserManager.getInstance().getUserInfo().getName());
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .y(R.string.hint_input_nickname)
                .A(modifyNameView)
                .o("限2-10个字符，支持中英文、数字和下划线")
                .v(R.string.dialog_ok, null)
                .p(sdk.meizu.account.factor.authentication.sdk.R.string.cancel, null)
                .c();
        alertDialog.show();
        // The positive button's listener is attached after show(), so a failed check returns
        // without dismissing. The dialog closes only when every check passes.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputName = etName.getText().toString();
                // Checks run in order: empty, allowed characters, then length. For example, "ab c"
                // fails the pattern because of the space, and "a" passes the pattern but fails the
                // two-character minimum.
                if (inputName.equals("")) {
                    ToastUtils.makeToast(getActivity(), getString(R.string.nickname_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                final Matcher matcher = pattern.matcher(inputName);
                if (!matcher.matches()) {
                    ToastUtils.makeToast(getActivity(), "仅支持中英文、数字和下划线", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (inputName.length() < 2) {
                    ToastUtils.makeToast(getActivity(), "姓名最少2个字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (inputName.length() > 10) {
                    ToastUtils.makeToast(getActivity(), "姓名不能超过10个字符", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only valid input reaches here. The TextView is updated first because
                // updateUserInfo reads the name back from it.
                alertDialog.dismiss();
                mTvName.setText(inputName);
                updateUserInfo();
            }
        });
    }

    /**
     * Sends the three editable fields as shown on screen, trimmed. Gender is sent as 2 when the
     * label equals the female string and as 1 otherwise, including when it is empty.
     */
    public void updateUserInfo() {
        String inputName = mTvName.getText().toString().trim();
        int inputSex = 1;
        String genderStr = mTvSex.getText().toString().trim();
        if (genderStr.equals(getString(R.string.gender_female))) {
            inputSex = 2;
        }

        String inputBirthday = mTvBirthday.getText().toString().trim();
        UserManager.getInstance().updateUserInfo(inputName, inputSex, inputBirthday);
    }

}
