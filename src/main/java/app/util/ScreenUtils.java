package app.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        Point point = new Point();
        // The real size includes system bars, giving the full display height in pixels.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }
}
