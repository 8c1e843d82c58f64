/*
 * Like/dislike widget that shows two counts under two icons. initPraiseWidget shows the icons,
 * then either the prompt texts when clicks are allowed or the formatted counts when they are not.
 * A praise of type 0 or 1 disables clicks, increases the matching count, redraws both counts and
 * replaces the static icon with an inflated GIF view. Subclasses change the icons, GIFs and prompt
 * texts through showIcon and showTipText.
 */
package com.meizu.feedbacksdk.framework.widget.praise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PraiseWidget extends BasePraiseWidget {
    protected ViewStub criticizeImageStub;
    protected ViewStub praiseImageStub;
    protected TextView likeNumText;
    protected TextView dislikeNumText;
    protected ImageView praiseImage;
    protected ImageView criticizeImage;
    /**
     * Raw resource ids of the GIFs shown when an icon is replaced; initViews sets defaults and
     * subclasses may override them in showIcon.
     */
    protected int praiseAnimResId;
    protected int criticizeAnimResId;

    public PraiseWidget(Context context,AttributeSet attrs){
        // The context goes through Utils.getKeepDpiContext before reaching the base constructor,
        // which keeps it as the widget's context.
        super(Utils.getKeepDpiContext(context, true),attrs);
    }

    public PraiseWidget(Context context) {
        super(Utils.getKeepDpiContext(context, true));
    }

    @Override public void initPraiseWidget(boolean enableClick) {
        Utils.log("PraiseWidget", "initPraiseWidget enableClick =" + enableClick);
        showIcon();
        if (enableClick) {
            showTipText();
        } else {
            showNumText();
        }
        setClickEnable(enableClick);
    }

    /**
     * Empty by default, so the icons from the layout stay as they are.
     */
    protected void showIcon() {
    }

    protected void showTipText() {
        Utils.log("PraiseWidget","showTipText");
        likeNumText.setText(R.string.agree);
        dislikeNumText.setText(R.string.disagree);
    }

    public int getDisLikeNum() {
        return dislikeNum;
    }

    @Override public int getLayoutID() {
        return R.layout.praise_widget_layout;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setDisLikeNumTv(int count) {
        String dislikeNum = Utils.getCommentNumFormat(context, count);
        // If the layout has no such view, this call does nothing.
        if (dislikeNumText != null) {
            // The visible text uses the formatted count after "# ", while the content description
            // gets the plain number.
            dislikeNumText.setText(String.format("# %s", dislikeNum));
            dislikeNumText.setContentDescription(
                context.getString(R.string.myfeedback_dislike_disc, String.valueOf(count)));
        }
    }

    public void setLikeNumTv(int count) {
        String likeNum = Utils.getCommentNumFormat(context, count);
        if (likeNumText != null) {
            likeNumText.setText(String.format("# %s", likeNum));
            likeNumText.setContentDescription(
                context.getString(R.string.myfeedback_like_disc, String.valueOf(count)));
        }
    }

    private void changeCommentNum(int praiseType) {
        // Type 0 adds a like and type 1 a dislike; any other type leaves both counts unchanged.
        // For example, likeNum 9 with type 0 becomes 10.
        switch (praiseType) {
            case 0:
                likeNum++;
                break;

            case 1:
                dislikeNum++;
                break;
        }
        Utils.log("PraiseWidget",
            "changeCommentNumView mLikeNum : " + likeNum + " mDisLikeNum =" + dislikeNum);
    }

    private void showNumText() {
        Utils.log("PraiseWidget","showNumText");
        setLikeNumTv(likeNum);
        setDisLikeNumTv(dislikeNum);
    }

    @Override public void initViews(final Context context) {
        super.initViews(context);
        dislikeNumText = (TextView) parentLayout.findViewById(R.id.helpless_num);
        likeNumText = (TextView) parentLayout.findViewById(R.id.helpful_num);
        praiseImageStub = (ViewStub) parentLayout.findViewById(R.id.praise_image_stub);
        criticizeImageStub = (ViewStub) parentLayout.findViewById(R.id.criticize_image_stub);
        praiseImage = (ImageView) parentLayout.findViewById(R.id.praise_image);
        criticizeImage = (ImageView) parentLayout.findViewById(R.id.criticize_image);
        praiseAnimResId = R.drawable.agree_anim;
        criticizeAnimResId = R.drawable.disagree_anim;
        setEnableButtonAnimation(false);
    }

    @Override protected void onPraiseType(int praiseType) {
        // Clicks are disabled first, so a second tap cannot count twice.
        changeButtonEnable(false);
        changeCommentNum(praiseType);
        showNumText();
        if (praiseType == 0) {
            praiseImage.setVisibility(GONE);
            // Inflating the stub swaps it for the GIF view, which is then looked up by id on this
            // widget.
            praiseImageStub.inflate();
            loadGif((GifImageView) findViewById(R.id.praise_image_view), praiseAnimResId);
        } else if(praiseType == 1){
            criticizeImage.setVisibility(GONE);
            criticizeImageStub.inflate();
            loadGif((GifImageView) findViewById(R.id.criticize_image_view), criticizeAnimResId);
        }
    }

    public void loadGif(GifImageView gFImageView, int gif) {
        try {
            // The resource is read as a raw stream and decoded into a GifDrawable; on IOException
            // the stack trace is printed and the view keeps its previous image.
            InputStream stream = getContext().getResources().openRawResource(gif);
            GifDrawable gifAnim = new GifDrawable(stream);
            gFImageView.setImageDrawable(gifAnim);
            gifAnim.g(1);
            gifAnim.stop();
            gifAnim.f();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
