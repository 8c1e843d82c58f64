/*
 * Builds ToastCompat toasts on the application context of the context passed in, rather than on an
 * Activity. show always uses the short duration. The resource variant reads its text through the
 * given context before building the toast.
 */
package cn.talmeno.library.common.utils;

import android.content.Context;
import android.widget.Toast;

import me.drakeet.support.toast.ToastCompat;

public class ToastUtils {
	
	public static void show( final Context context,final CharSequence text){
		ToastCompat.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static ToastCompat makeText(Context context, CharSequence text, int duration) {
		return ToastCompat.makeText(context.getApplicationContext(), text, duration);
	}

	public static ToastCompat makeText(Context context, int resId, int duration) {
		return ToastCompat.makeText(context.getApplicationContext(), context.getText(resId), duration);
	}

}
