/*
 * Static helpers for the feedback screens. They build label spans, map answer states to text and
 * read the split-window state by reflection. Most of the code loads images into Fresco drawee
 * views: http URLs go straight to the view, and other strings take a local-file path through
 * setLocalImage. The thumbnail helpers show one view per URL and hide the views left over. The
 * rest convert views and drawables to bitmaps, open the image pager after a short fade, convert dp
 * to px, and handle the keyboard, rounded clipping and touch tint.
 */
package com.meizu.feedbacksdk.utils;

import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.adapter.ThumbBinder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.activity.ImagePagerActivity;
import com.meizu.feedbacksdk.framework.widget.LabelImageSpan;
import com.meizu.flyme.activeview.views.ActiveView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    /**
     * Log tag passed to every Utils log call in this class.
     */
    private static final String SUB_TAG = "ViewUtils";
    public static final int DIALOG_LOADING = 1;
    /**
     * Ids of the four thumbnail views, in display order; setThumbs pairs the view at index i with
     * URL i, so the order decides which URL lands in which slot.
     */
    public static final ArrayList<Integer> THUMB_IDS_LIST = new ArrayList<Integer>() {
        {
            add(R.id.sdv_thumb1);
            add(R.id.sdv_thumb2);
            add(R.id.sdv_thumb3);
            add(R.id.sdv_thumb4);
        }
    };

    /**
     * The first three thumbnail ids, same order, for layouts that show three thumbnails.
     */
    public static final ArrayList<Integer> THUMB_IDS_LIST_3 = new ArrayList<Integer>() {
        {
            add(R.id.sdv_thumb1);
            add(R.id.sdv_thumb2);
            add(R.id.sdv_thumb3);
        }
    };

    /**
     * Prepends one label span per positive drawable id, then the plain content; ids of zero or
     * less are skipped. Each span covers the 7-character "[label]" placeholder plus the
     * description, so a null description throws. With description "abc" and two ids, the spans
     * cover 0–10 and 10–20, and content starts at offset 20.
     */
    public static SpannableStringBuilder formatImageSpan(Context context, String content, String description, @DrawableRes int... resId) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        int span = 0;
        for (int id : resId) {
            if (id > 0) {
                stringBuilder.append("[label]");
                stringBuilder.append(description);
                // The end offset adds 7, the length of "[label]", so the image replaces both the
                // placeholder and the description text.
                stringBuilder.setSpan(new LabelImageSpan(context, id), span, span + description.length() + 7, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                span += description.length() + 7;
            }
        }
        stringBuilder.append(content);
        return stringBuilder;
    }

    /**
     * Same as the overload above but without description text, so each span covers exactly the
     * 7-character placeholder: two ids give spans 0–7 and 7–14.
     */
    public static SpannableStringBuilder formatImageSpan(Context context, String content, @DrawableRes int... resId) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        int span = 0;
        for (int id : resId) {
            if (id > 0) {
                stringBuilder.append("[label]");
                stringBuilder.setSpan(new LabelImageSpan(context, id), span, span + 7, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                span += 7;
            }
        }
        stringBuilder.append(content);
        return stringBuilder;
    }

    /**
     * Unlike the id versions, every bitmap gets a span, with no filter. The lint suppression
     * covers setContentDescription, which is only reached when Utils.onAndroidR() returns true.
     */
    @SuppressLint("NewApi")
    public static SpannableStringBuilder formatImageSpanWithBitmap(Context context, String content, int state, Bitmap... bitmaps) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        int span = 0;
        for (Bitmap bitmap : bitmaps) {
            stringBuilder.append("[label]");
            ImageSpan mImageSpan = new LabelImageSpan(context, bitmap);
            if (Utils.onAndroidR()) {
                // The span's accessibility text is the localized state description, the same for
                // every bitmap in the call.
                mImageSpan.setContentDescription(getAnswerStateDisc(context, state));
            }
            stringBuilder.setSpan(mImageSpan, span, span + 7, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            span += 7;
        }
        stringBuilder.append(content);
        return stringBuilder;
    }

    /**
     * Maps a numeric answer state to its localized string resource. Any value not listed,
     * including unknown ones, falls back to the same string as state 6, so this never returns null
     * for a valid context.
     */
    public static String getAnswerStateDisc(Context context, int state) {
        String answerStateDisc;
        switch (state) {
            case 6:
                answerStateDisc = context.getString(R.string.myfeedback_submit_save);
                break;
            case 0:
                answerStateDisc = context.getString(R.string.myfeedback_submit_track);
                break;
            case 4:
                answerStateDisc = context.getString(R.string.myfeedback_submit_doing);
                break;
            case 5:
                answerStateDisc = context.getString(R.string.myfeedback_submit_repaired);
                break;
            case 3:
                answerStateDisc = context.getString(R.string.myfeedback_submit_fullfill);
                break;
            case 1:
                answerStateDisc = context.getString(R.string.myfeedback_submit_reply);
                break;
            case 2:
                answerStateDisc = context.getString(R.string.myfeedback_submit_resolve);
                break;
            case 7:
                answerStateDisc = context.getString(R.string.myfeedback_submit_ignore);
                break;
            case 8:
                answerStateDisc = context.getString(R.string.myfeedback_submit_invalid);
                break;
            case -1:
                answerStateDisc = context.getString(R.string.myfeedback_submit_done);
                break;
            default:
                answerStateDisc = context.getString(R.string.myfeedback_submit_save);
                break;
        }
        return answerStateDisc;
    }

    /**
     * Looks up a split-mode manager class by name and asks it whether this activity's window is
     * split. If the class or method is absent, or the call throws, the four reflective exceptions
     * are caught and the result stays false. Other exceptions are not caught, for example a null
     * return unboxed to boolean.
     */
    public static boolean isSplitMode(Activity activity) {
        boolean result = false;
        try {
            Class splitModeManagerCls = Class.forName("meizu.splitmode.FlymeSplitModeManager");
            Method getInstance = splitModeManagerCls.getMethod("getInstance", Context.class);
            Object instance = getInstance.invoke(null, activity);
            // The rect is an out-parameter the manager fills; this method only keeps the boolean
            // result.
            Rect splitRect = new Rect();
            Method getActivitySplitRect = splitModeManagerCls.getMethod("getActivitySplitRect", Activity.class, splitRect.getClass());
            result = (boolean) getActivitySplitRect.invoke(instance, activity, splitRect);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Uses the same reflective call as isSplitMode but ignores its boolean and returns the width
     * of the rect the manager filled in. Returns 0 if reflection fails, or if the rect was left
     * empty.
     */
    public static int getSplitModelWidth(Activity activity) {
        int splitWidth = 0;
        try {
            Class splitModeManagerCls = Class.forName("meizu.splitmode.FlymeSplitModeManager");
            Method getInstance = splitModeManagerCls.getMethod("getInstance", Context.class);
            Object instance = getInstance.invoke(null, activity);
            Rect splitRect = new Rect();
            Method getActivitySplitRect = splitModeManagerCls.getMethod("getActivitySplitRect", Activity.class, splitRect.getClass());
            getActivitySplitRect.invoke(instance, activity, splitRect);
            splitWidth = splitRect.width();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return splitWidth;
    }

    /**
     * Renders a drawable at its intrinsic size. Drawables without an intrinsic size report -1,
     * which Bitmap.createBitmap rejects, so callers must pass sized drawables. Opaque drawables
     * use RGB_565 at 2 bytes per pixel; anything with transparency needs ARGB_8888 to keep alpha.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, because a drawable paints only inside its bounds;
        // without this it could paint nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;

    }

    /**
     * Only strings starting with "http" are passed on, which also admits https; null views, null
     * URLs and other strings are logged and ignored.
     */
    public static void setActivityViewSource(ActiveView image, String url) {
        Utils.DebugLog(SUB_TAG, "setActivityViewSource url = " + url);
        if (image == null) {
            Utils.log(SUB_TAG, "setActivityViewSource error  image is null");
            return;
        }

        if (url == null) {
            Utils.log(SUB_TAG, "setActivityViewSource error url is null");
            return;
        }

        if (!url.startsWith("http")) {
            Utils.log(SUB_TAG, "setActivityViewSource error is not url");
            return;
        }

        image.updateResource(url);
    }

    /**
     * Loads a path or URI string: if the string names an existing file it becomes a file URI,
     * otherwise it is parsed as-is, for example a content URI. Decoding is capped by a 300×300
     * resize hint to limit memory.
     */
    public static void setLocalImage(SimpleDraweeView image, String url) {
        if (image == null) {
            Utils.log(SUB_TAG, "setLocalImage error  image is null");
            return;
        }

        if (url == null) {
            Utils.log(SUB_TAG, "setLocalImage error url is null");
            return;
        }
        Utils.DebugLog(SUB_TAG, "url = " + url + " Uri = " + Uri.parse(url));
        File file = new File(url);
        Uri uri = file.isFile() ? Uri.fromFile(file) : Uri.parse(url);
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(300, 300))
                .build();
        // Passing the old controller lets Fresco reuse it instead of creating a fresh one for each
        // load.
        AbstractDraweeController mDraweeController = Fresco
                .newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(image.getController())
                .build();
        try {
            image.setController(mDraweeController);
        } catch (Exception e) {
            Utils.log(SUB_TAG, "Error setSimpleDraweeImage,setController exception e =" + e);
        }
    }

    /**
     * Dispatcher used by the thumbnail helpers: http URLs load directly here, while any other
     * non-null string goes through setLocalImage.
     */
    public static void setSimpleDraweeImage(SimpleDraweeView image, String url) {
        Utils.DebugLog(SUB_TAG, "setSimpleDraweeImage, url = " + url);
        if (image == null) {
            Utils.log(SUB_TAG, "setSimpleDraweeImage, error  image is null");
            return;
        }

        if (url == null) {
            Utils.log(SUB_TAG, "setSimpleDraweeImage, error url is null");
            return;
        }
        if (!url.startsWith("http")) {
            Utils.log(SUB_TAG, "setSimpleDraweeImage, error is not begin with http");
            setLocalImage(image, url);
            return;
        }

        Uri uri = Uri.parse(url);
        // A focus point of (0,0) keeps the image's top-left corner in view; it only takes effect
        // when the hierarchy uses focus-crop scaling.
        PointF pointF = new PointF(0, 0);
        image.getHierarchy().setActualImageFocusPoint(pointF);
        try {
            image.setImageURI(uri);
        } catch (Exception e) {
            Utils.log(SUB_TAG, "Error setSimpleDraweeImage,setImageURI exception e =" + e);
        }
    }

    /**
     * Forces a network reload by evicting the URL from Fresco's memory and disk caches before
     * setting it, so a stale cached copy is not shown.
     */
    public static void setNetImageForceRefreshed(SimpleDraweeView image, String url) {
        Utils.DebugLog(SUB_TAG, "setNetImageForceRefreshed, url = " + url);
        if (image == null) {
            Utils.log(SUB_TAG, "setNetImageForceRefreshed, error image is null");
            return;
        }
        if (url == null) {
            Utils.log(SUB_TAG, "setNetImageForceRefreshed, error url is null");
            return;
        }
        if (!url.startsWith("http")) {
            Utils.log(SUB_TAG, "setNetImageForceRefreshed, error is not begin with http");
            return;
        }

        // A URL containing "w200h200" also has its "w100h100" variant evicted; String.replace
        // rewrites every occurrence, so ".../w200h200/a.png" also evicts ".../w100h100/a.png".
        if(url.contains("w200h200")) {
            Uri oldUri = Uri.parse(url.replace("w200h200","w100h100"));
            Fresco.getImagePipeline().evictFromCache(oldUri);
        }

        Uri uri = Uri.parse(url);
        Fresco.getImagePipeline().evictFromCache(uri);
        try {
            image.setImageURI(uri);
        } catch (Exception e) {
            Utils.log(SUB_TAG, "Error setSimpleDraweeImage,setImageURI exception e =" + e);
        }
    }

    /**
     * Looks the view up through the ViewFinder; the view with that id must be a SimpleDraweeView,
     * or the cast throws ClassCastException.
     */
    public static void setSimpleDraweeImage(ViewFinder viewFinder, @IdRes int viewId, String url) {
        SimpleDraweeView image = (SimpleDraweeView) viewFinder.findView(viewId);
        setSimpleDraweeImage(image, url);
    }
    /**
     * Sizes the view to the loaded image once Fresco reports the final image. The layout params
     * are read now, so the view must already have them, and the listener mutates that same object.
     * A nonzero imageWidth fixes the width; 0 uses the image's own width.
     */
    public static void setDraweeHeightWarpContent(SimpleDraweeView simpleDraweeView, String url,int imageWidth){
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        final BaseControllerListener<ImageInfo> listener=new BaseControllerListener<ImageInfo>() {
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable animatable) {
                Utils.log(SUB_TAG,"onFinalImageSet imageInfo ="+imageInfo);
                if (imageInfo == null) {
                    return;
                }
                // Example: imageWidth 600 and a 1200×800 image give width 600 and height
                // 600×800/1200 = 400.
                int imageHeight=imageInfo.getHeight();
                int imageWidthTmp = imageInfo.getWidth();
                if (imageWidth != 0) {
                    layoutParams.width = imageWidth;
                } else {
                    layoutParams.width = imageWidthTmp;
                }
                // keep the image's aspect ratio for the chosen width
                layoutParams.height = (int) ((float) (layoutParams.width * imageHeight) / imageWidthTmp);
                simpleDraweeView.setLayoutParams(layoutParams);
                Utils.log(SUB_TAG,"onFinalImageSet layoutParams ="+layoutParams);
            }

            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                Log.d("TAG", "Intermediate image received");
            }

            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }



        };
        // The null check comes after building the listener, but nothing is attached to the view
        // until the controller is built below.
        if (url == null) {
            Utils.log(SUB_TAG, "Error imagePath is null");
            return ;
        }
        AbstractDraweeController mDraweeController =
                Fresco.newDraweeControllerBuilder().
                        setControllerListener(listener).
                        setUri(Uri.parse(url)).
                        build();

        try {
            simpleDraweeView.setController(mDraweeController);
        } catch (Exception e) {
            Utils.log(SUB_TAG, "Error setSimpleDraweeImage,setController exception e =" + e);
        }
    }
    /**
     * Plain network load: only http or https strings are accepted, with no local-file fallback and
     * no cache eviction.
     */
    public static void setNetWorkImage(SimpleDraweeView image, String url) {
        Utils.DebugLog(SUB_TAG, "setNetworkImageView url = " + url);
        if (image == null) {
            Utils.log(SUB_TAG, "setNetworkImageView error  image is null");
            return;
        }

        if (url == null) {
            Utils.log(SUB_TAG, "setNetworkImageView error url is null");
            return;
        }

        if (!url.startsWith("http")) {
            Utils.log(SUB_TAG, "setNetworkImageView error is not url");
            return;
        }

        Uri uri = Uri.parse(url);
        try {
            image.setImageURI(uri);
        } catch (Exception e) {
            Utils.log(SUB_TAG, "Error setSimpleDraweeImage,setImageURI exception e =" + e);
        }
    }

    /**
     * Same checks as setNetWorkImage, but https URLs are downgraded before loading.
     */
    public static void setNetWorkImageByHttp(SimpleDraweeView image, String url) {
        Utils.DebugLog(SUB_TAG, "setNetworkImageView url = " + url);
        if (image == null) {
            Utils.log(SUB_TAG, "setNetworkImageView error  image is null");
            return;
        }

        if (url == null) {
            Utils.log(SUB_TAG, "setNetworkImageView error url is null");
            return;
        }

        if (!url.startsWith("http")) {
            Utils.log(SUB_TAG, "setNetworkImageView error is not url");
            return;
        }

        if (url.startsWith("https")) {
            url = url.replace("https","http");
        }
        Uri uri = Uri.parse(url);
        try {
            image.setImageURI(uri);
        } catch (Exception e) {
            Utils.log(SUB_TAG, "Error setSimpleDraweeImage,setImageURI exception e =" + e);
        }
    }

    /**
     * Replaces the view's whole hierarchy with a new one. Any placeholder or scale settings set
     * earlier on the view are dropped. The four radii follow RoundingParams order: top-left,
     * top-right, bottom-right, bottom-left.
     */
    public static void setNetWorkImageWithRound(Context context, SimpleDraweeView image, String url,float leftTop,float rightTop,float bottomRight,float bottomLeft) {
        Utils.DebugLog(SUB_TAG, "setNetworkImageView url = " + url);
        if (image == null) {
            Utils.log(SUB_TAG, "setNetworkImageView error  image is null");
            return;
        }

        if (url == null) {
            Utils.log(SUB_TAG, "setNetworkImageView error url is null");
            return;
        }

        if (!url.startsWith("http")) {
            Utils.log(SUB_TAG, "setNetworkImageView error is not url");
            return;
        }

        // The catch covers building the hierarchy as well as setting the URI, so a failure at any
        // step is only logged.
        try {
            Uri uri = Uri.parse(url);
            Resources res = context.getResources();
            GenericDraweeHierarchyBuilder builder =
                    GenericDraweeHierarchyBuilder.newInstance(res);
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(leftTop,rightTop,bottomRight,bottomLeft);
            GenericDraweeHierarchy hierarchy = builder
                    .setRoundingParams(roundingParams)
                    .setFadeDuration(500)
                    .build();
            image.setHierarchy(hierarchy);
            image.setImageURI(uri);
        } catch (Exception e) {
            Utils.log(SUB_TAG, "Error setSimpleDraweeImage,setImageURI exception e =" + e);
        }
    }

    /**
     * Binds URL i to view id i for as many pairs as both lists allow and shows those views. Ids
     * from index n on are then hidden. With 2 URLs and 4 ids, ids 0–1 show and ids 2–3 hide. With
     * 5 URLs and 4 ids, the fifth URL is ignored and the hide loop does not run.
     */
    public static void setThumbs(ThumbBinder thumbBinder, List<Integer> viewIds, List<String> imageUrls) {
        if (imageUrls == null || viewIds == null) {
            Utils.log(SUB_TAG, "Error imageUrls or viewIds is null");
            return;
        }
        int n = imageUrls.size();
        int m = Math.min(n, viewIds.size());
        for (int i = 0; i < m; i++) {
            Utils.DebugLog(SUB_TAG, "setThumbs view =" + viewIds.get(i) + "  imageUrl = "+ imageUrls.get(i));
            thumbBinder.setImage(viewIds.get(i), imageUrls.get(i));
            thumbBinder.setVisible(viewIds.get(i), true);
        }
        for (int i = n; i < viewIds.size(); i++) {
            Utils.DebugLog(SUB_TAG, "setThumbs view gone  i =" + i);
            thumbBinder.setVisible(viewIds.get(i), false);
        }
    }

    /**
     * Same pairing rule as the ThumbBinder version, but drives the views directly. Loading goes
     * through setSimpleDraweeImage, so local paths also work.
     */
    public static void setThumbs(List<SimpleDraweeView> viewIds, List<String> imageUrls) {
        if (imageUrls == null || viewIds == null) {
            Utils.log(SUB_TAG, "Error imageUrls or viewIds is null");
            return;
        }
        int n = imageUrls.size();
        int m = Math.min(n, viewIds.size());
        for (int i = 0; i < m; i++) {
            Utils.DebugLog(SUB_TAG, "setThumbs view =" + viewIds.get(i) + "  imageUrl = "+ imageUrls.get(i));
            ViewUtils.setSimpleDraweeImage(viewIds.get(i), imageUrls.get(i));
            viewIds.get(i).setVisibility(View.VISIBLE);
        }
        Utils.DebugLog(SUB_TAG, "imageUrlsSize = " + n + "   views.size = "+ viewIds.size());
        for (int i = n; i < viewIds.size(); i++) {
            viewIds.get(i).setVisibility(View.GONE);
        }

    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its own preferred size, then lays it out
     * at the origin. This lets a view that was never attached be drawn; the result is the view's
     * drawing cache, tied to that view.
     */
    public static Bitmap convertViewToBitmap(View v) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthMeasureSpec, heightMeasureSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // 打开图像缓存
        v.buildDrawingCache();
        // 返回缓存内容的bitmap
        return v.getDrawingCache();
    }

    /**
     * The clicked view's tag must hold the Integer index of the tapped image; a null tag is logged
     * and ignored, and a tag of another type makes the cast throw. A null URL list does nothing.
     */
    public static void startImageBrowserActivity(final Context context, View view, List<String> imageUrls) {
        final String[] urls;
        if (view.getTag() == null) {
            Utils.log(SUB_TAG, "Error startImageBrowserActivity view Tag is null");
            return;
        }

        if (imageUrls != null) {
            urls = new String[imageUrls.size()];
            imageUrls.toArray(urls);
            final int position = (Integer) view.getTag();
            startImageBrowser(context, view, position, urls);
        }
    }

    /**
     * Dims the view to 30% alpha and back over 300 ms as tap feedback, and opens the pager only
     * when the animation ends. The URL array and start index go along as the "image_urls" and
     * "image_index" extras.
     */
    public static void startImageBrowser(final Context context, View view, int position, String[] urls ){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0.3f, 1);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 图片浏览器
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_urls", urls);
                intent.putExtra("image_index", position);
                // NEW_TASK allows starting from a non-Activity context; CLEAR_TOP brings back an
                // existing pager in the task instead of stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel for non-negative values: 10 dp
     * at density 2.75 gives 27.5 + 0.5, which truncates to 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }

    /**
     * Does nothing when either argument is null; SHOW_FORCED asks for the keyboard even when the
     * view did not request it.
     */
    public static void showKeyboard(Context context, View view) {
        if (context != null && view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Hiding works through the view's window token, so the view must be attached to a window for
     * the token to be valid; flags 0 puts no condition on hiding.
     */
    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    /**
     * Clips the view and its drawing to a rounded rectangle of the given radius. The outline is
     * recomputed from the view's current size each time it is needed, so it follows later resizes.
     * Below Lollipop nothing is done.
     */
    public static void setBackgroundRoundCorner(View view, float radius) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                }
            });
            view.setClipToOutline(true);
        }
    }

    /**
     * Tints the drawable with the mask color in MULTIPLY mode while the finger is down and clears
     * it on up or cancel. It replaces any touch listener already on the view; returning false lets
     * click and other touch handling go on as usual.
     */
    public static void setCoverClickEffect(View view, final Drawable drawable, final int mask) {
        if (view == null || drawable == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        drawable.setColorFilter(mask, PorterDuff.Mode.MULTIPLY);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        drawable.clearColorFilter();
                        break;
                }
                return false;
            }
        });
    }

}
