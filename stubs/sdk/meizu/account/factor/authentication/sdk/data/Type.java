// Stand-in for the account SDK's ways of verifying: each with its page title, its field's hint and input type.
package sdk.meizu.account.factor.authentication.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import sdk.meizu.account.factor.authentication.sdk.R;

public enum Type implements Parcelable {
    VERIFICATION_CODE(R.string.validate_mode_verification_code, R.string.vcode_edit_hint_msg, InputType.TYPE_CLASS_NUMBER),
    PASSWORD(R.string.validate_mode_password, R.string.password_edit_hint_msg,
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    public final int title;
    public final int hint;
    public final int inputType;

    Type(int title, int hint, int inputType) {
        this.title = title;
        this.hint = hint;
        this.inputType = inputType;
    }

    public static final Creator<Type> CREATOR = new Creator<Type>() {
        @Override
        public Type createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
