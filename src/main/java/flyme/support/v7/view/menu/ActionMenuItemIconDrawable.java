/*
 * Wraps a menu icon drawable and paints a BadgeDrawer over its top-right corner when the badge is
 * marked visible. setBadgeCount passes the count to the badge and picks its display mode, and draw
 * positions the badge relative to the wrapped bounds. setAlpha keeps the badge and the icon at the
 * same alpha.
 */
package flyme.support.v7.view.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawableWrapper;

import com.meizu.flyme.policy.sdk.BadgeDrawer;

import flyme.support.v7.appcompat.R;

public class ActionMenuItemIconDrawable extends DrawableWrapper {
    private boolean badgeVisible;
    private final int badgeColor;
    private final Paint badgePaint;
    private final float badgeRadius;
    private int badgeCount;
    private BadgeDrawer badge;

    public ActionMenuItemIconDrawable(Context context, Drawable drawable) {
        super(drawable);
        this.badgeColor = Color.RED;
        this.badgeRadius = context.getResources().getDimension(R.dimen.mc_new_message_view_radius);
        this.badgePaint = new Paint();
        this.badgePaint.setAntiAlias(true);
        this.badgePaint.setColor(this.badgeColor);
        this.badgePaint.setStyle(Paint.Style.FILL);
        this.badge = new BadgeDrawer(context);
        this.badge.setOverlayMode(true);
    }

    /**
     * Asks the badge to update itself, and can only be called from within this package.
     */
    void refreshBadge(){
        badge.update();
    }

    public void setBadgeCount(int count) {
        this.badgeCount = count;
        this.badge.setCount(count);
        // A zero or negative count selects display mode 0, and any positive count selects mode 1.
        if(count <= 0){
            this.badge.setDisplayMode(0);
        } else {
            this.badge.setDisplayMode(1);
        }
    }

    public void setBadgeVisible(boolean visible){
        this.badgeVisible = visible;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        if (badgeVisible) {
            Rect bounds = super.getBounds();
            // The canvas is saved and restored around the badge, so the badge's translation does
            // not carry into later drawing on the same canvas.
            canvas.save();
            int width = this.badge.getWidth();
            int height = this.badge.getHeight();
            // With a positive count the badge is centered on the corner: for bounds right 100, top
            // 0 and a 20 by 20 badge, it moves to (90, -10). Without a count it sits fully inside
            // the bounds at (80, 0).
            if(this.badgeCount > 0){
                canvas.translate(bounds.right - (width >> 1), bounds.top - (height >> 1));
            } else {
                canvas.translate(bounds.right - width, bounds.top);
            }
            this.badge.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Passing the alpha on means a fading icon fades its badge along with it.
     */
    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        this.badge.setAlpha(alpha);
    }
}
