/*
 * Manages a grid of picked images for a form, backed by a list of ImageInfo in which a type 1
 * entry acts as the "add" button at the end. bindImageList sets up an adapter whose cells route
 * taps either to the gallery picker (add entry) or to a full-screen preview, and route the delete
 * overlay to removeImage. Images returned from the picker are appended by addPickedImages before
 * the add entry, and the grid is refreshed through updateImageList. updateImageList trims the list
 * to four entries, pushes it to the adapter and notifies the listener. The hosting context must be
 * an Activity, which is used for starting the picker and preview and for content queries.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.fck.ImageInfo;
import com.meizu.feedbacksdk.utils.AntiShakeUtils;
import com.meizu.feedbacksdk.utils.BmpUtils;
import com.meizu.feedbacksdk.utils.FileUtils;
import com.meizu.feedbacksdk.utils.Utils;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.ThumbBinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageAddPicGridView extends ImageGridView {

    /**
     * Shared with the caller by reference; the add entry, when present, is kept as the last
     * element.
     */
    private List<ImageInfo> imageInfoList;
    private UpdateImageListener updateImageListener;
    private QuickAdapter<ImageInfo> adapter;
    private Activity activity;

    public interface UpdateImageListener {
        void onImagesUpdated();
    }

    /**
     * The cast throws ClassCastException unless the view is created with an Activity context.
     */
    public ImageAddPicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    /**
     * An empty list first gets an add entry so the grid has something to tap; a null list skips
     * this step and is handed to the adapter as is.
     */
    public void bindImageList(List<ImageInfo> imageList) {
        imageInfoList = imageList;

        if (null != imageInfoList && imageInfoList.size() == 0) {
            addAddButton(activity);
        }

        adapter = new QuickAdapter<ImageInfo>(activity, R.layout.image_adapter_gridview, imageList) {
            @Override
            protected void convert(ThumbBinder helper, ImageInfo item) {
                helper.setImageBitmap(R.id.image_thumbnail, item.getThumbnail());
                // An entry is drawn as the add button when it has type 1 or no thumbnail: no
                // delete overlay, no frame, and an "add" description.
                if (item.getType() == 1 || null == item.getThumbnail()) {
                    helper.setVisibility(R.id.delete_image_Button, View.GONE);
                    helper.setVisibility(R.id.fl_delete_image, View.GONE);
                    helper.setBackgroundRes(R.id.image_thumbnail, 0);
                    helper.setContentDescription(R.id.image_thumbnail, mContext.getString(R.string.add_view_content_disc));
                } else {
                    helper.setVisibility(R.id.delete_image_Button, View.VISIBLE);
                    helper.setVisibility(R.id.fl_delete_image, View.VISIBLE);
                    helper.setContentDescription(R.id.fl_delete_image, mContext.getString(R.string.del_view_content_disc));
                    helper.setBackgroundRes(R.id.image_thumbnail,R.drawable.image_view_square_bg);
                    helper.setContentDescription(R.id.image_thumbnail, mContext.getString(R.string.viewImage_content_disc));
                }

                // The position is read from the binder when the tap happens, not when the cell is
                // bound.
                helper.setOnClickListener(R.id.image_thumbnail, new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        onThumbClicked(helper.getPosition(), item.getType());
                    }
                });

                helper.setOnClickListener(R.id.fl_delete_image, new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        removeImage(helper.getPosition());
                    }
                });
            }
        };

        setAdapter(adapter);
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public void setData(final List<ImageInfo> imageList) {
        imageInfoList = imageList;
    }

    public void setImageInfoList(List<ImageInfo> imageList) {
        imageInfoList = imageList;
    }

    public void setUpdateImageListener(UpdateImageListener updateImageListener) {
        this.updateImageListener = updateImageListener;
    }


    /**
     * Fast repeat taps are ignored. Type 1 opens the picker, and any other type previews the image
     * at that position.
     */
    private void onThumbClicked(final int i, final int type) {
        if (AntiShakeUtils.isFastDoubleClick()) {
            return;
        }

        Utils.log("ImageAddPicGridView", "onClick i : " + i + "  type=" + type);

        if (1 == type) {
            openGallery();
        } else {
            previewImageAt(i);
        }
    }

    /**
     * Targets one specific gallery component with multi-select, so ActivityNotFoundException is
     * caught and only printed when that component is absent.
     */
    private void openGallery() {
        // Start activity and add images
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setComponent(new ComponentName("com.meizu.media.gallery",
                    "com.meizu.media.gallery.AlbumManagerActivity"));
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra("no-rotate", true);
            intent.putExtra("gallery-multi-select", true);
            intent.setType("image/*");
            Utils.DebugLog("ImageAddPicGridView", " galley size =" + (4 - imageInfoList.size() + 1));
            // The limit is 4 minus the current size plus 1, which accounts for the add entry. For
            // example, two images plus the add entry (size 3) allow two more picks.
            intent.putExtra("filesLimit", 4 - imageInfoList.size() + 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // The result arrives in the Activity's onActivityResult with request code 3, which is
            // expected to pass its data to addPickedImages.
            activity.startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the whole URI list and the tapped index as extras, so the viewer can page across all
     * images starting at position i.
     */
    private void startPreviewActivity(final int i, final Uri uri, final ArrayList<String> uriStrings) {
        // Start activity and show images.
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.putStringArrayListExtra("notepaper_photo_list", uriStrings);
            viewIntent.putExtra("notepaper_photo_position", i);
            viewIntent.putExtra("notepaper_custom_view", true);

            viewIntent.setData(uri);
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            activity.startActivity(viewIntent);
            Utils.log("ImageAddPicGridView", "start Gallery Activity");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the content resolver for the file path behind uri and returns true only when it equals
     * path. Query errors are logged, and the cursor is closed in finally.
     */
    public boolean isImageExist(Uri uri, String path) {
        Cursor cursor = null;
        String picturePath = "";
        String[] proj = {MediaStore.Images.Media.DATA};

        try {
            cursor = activity.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(proj[0]);
                picturePath = cursor.getString(columnIndex);  //get the path of picture
                Utils.log("ImageAddPicGridView", "isImgPathExist picturePath =" + picturePath);
            }
        } catch (Exception e) {
            Utils.log("ImageAddPicGridView", "checkImageInfos Exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (!path.equals(picturePath)) {
            Utils.log("ImageAddPicGridView", "this image does not exist" + picturePath + " : " + path);
            return false;
        }
        return true;
    }

    /**
     * If the stored path no longer matches what the resolver reports, the entry is removed from
     * the adapter instead of being previewed.
     */
    private void previewImageAt(final int i) {
        final Uri uri;

        uri = Uri.parse(imageInfoList.get(i).getUri());

        if (!isImageExist(uri, imageInfoList.get(i).getNameWithPath())) {
            adapter.remove(i);
            return;
        }

        startPreviewActivity(i, uri, toUriStrings(imageInfoList));
    }

    /**
     * Parses each stored URI string and keeps its string form, so entries that fail to parse are
     * skipped.
     */
    public ArrayList<String> toUriStrings(final List<ImageInfo> imgs) {
        final ArrayList<String> uriStrings = new ArrayList<String>();
        for (int i = 0; i < imgs.size(); ++i) {
            try {
                final Uri uri = Uri.parse(imgs.get(i).getUri());
                if (uri != null) {
                    uriStrings.add(uri.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // One bad uri will not affect others.
            }
        }

        return uriStrings;
    }

    /**
     * Called when picking images success.
     *
     * @param context data If multi images picked, this function will try to get the value for
     *                "fileList" in intent's extras.
     */
    public void addPickedImages(final Context context, final Intent data) {
        // A multi-select result carries a "fileList" extra of URIs. Otherwise the single URI from
        // getData is used, and a null one ends the call with nothing added.
        final ArrayList<Uri> list = data.getParcelableArrayListExtra("fileList");
        Utils.log("ImageAddPicGridView", "list : " + (list != null));
        if (null != list) {
            for (final Uri uri : list) {
                addImage(context, uri);
            }
        } else {
            final Uri uri = data.getData();
            if (uri == null) return;

            addImage(context, uri);
        }
    }

    /**
     * Resolves the file path, builds an ImageInfo with name, format, size and a thumbnail of at
     * most 300 × 300, and inserts it. The grid is not refreshed here; that happens through
     * updateImageList.
     */
    private void addImage(final Context context, final Uri uri) {
        Cursor cursor = null;
        String picturePath = "";
        String[] proj = {MediaStore.Images.Media.DATA};

        try {
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (null != cursor) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(proj[0]);
                picturePath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        final ImageInfo image = new ImageInfo();
        image.setUri(uri.toString());
        image.setNameWithPath(picturePath);
        image.setName(FileUtils.getFileName(picturePath));
        image.setFormatAndSize(FileUtils.getFileFormatAndSize(picturePath));

        Bitmap bitmap = BmpUtils.getThumbnail(picturePath, 300, 300);
        try {
            final ExifInterface exif = new ExifInterface(picturePath);
            int rotationAngle = 0;
            // Standard EXIF orientations are mapped to clockwise rotations: 6 to 90°, 8 to 270°
            // and 3 to 180°. Any other value, including a missing tag, leaves the bitmap
            // unrotated.
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    0);
            if (orientation == 6) {
                rotationAngle = 90;
            } else if (orientation == 8) {
                rotationAngle = 270;
            } else if (orientation == 3) {
                rotationAngle = 180;
            }

            if (rotationAngle != 0 && bitmap != null) {
                final Matrix matrix = new Matrix();
                matrix.setRotate(rotationAngle, bitmap.getWidth() / 2, bitmap.getHeight()
                        / 2);
                // Creates a new rotated bitmap around the centre of the thumbnail, with filtering,
                // and the result replaces the thumbnail.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        image.setThumbnail(bitmap);
        image.setType(0);

        Utils.log("ImageAddPicGridView", "setImageInfo, imageList = " + imageInfoList.size());
        // Insert to the position before the "add" button.
        if (imageInfoList.size() >= 1) {
            // Only reached when the list has at least one entry; an empty list receives nothing,
            // so the new image is not stored.
            imageInfoList.add(imageInfoList.size() - 1, image);
        }
    }

    private void addAddButton(final Context context) {
        final ImageInfo addImage = new ImageInfo();
        // The icon must be a BitmapDrawable for this cast to succeed, and its bitmap becomes the
        // thumbnail of the type 1 entry.
        Bitmap iconBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_add_image)).getBitmap();

        addImage.setThumbnail(iconBitmap);
        addImage.setType(1);

        imageInfoList.add(addImage);
    }

    /**
     * Removes the entry, restores a trailing add entry if the list no longer ends with one, then
     * refreshes. For example, four images and no add entry become three images plus the add entry.
     */
    private void removeImage(final int i) {
        imageInfoList.remove(i);

        // If the last item of grid view is not the "add image" button, just add one
        // to it's tail.
        if (1 != imageInfoList.get(imageInfoList.size() - 1).getType()) {
            addAddButton(activity);
        }

        // Then refresh the grid view again.
        updateImageList();
    }

    /**
     * Called when the dataset changes.
     */
    public void updateImageList() {
        Utils.log("ImageAddPicGridView", "updateImageList, size = " + imageInfoList.size());
        // Drop the trailing "add" button once the list is over the limit.
        if (imageInfoList.size() > 4) {
            // Removes only the last entry, so five entries (four images and the add entry) become
            // the four images and the add button disappears.
            imageInfoList.remove(imageInfoList.size() - 1);
        }

        // The adapter is replaced with the current list before the listener is told, so the
        // listener sees the updated grid.
        adapter.replaceAll(imageInfoList);

        if (null != updateImageListener) {
            updateImageListener.onImagesUpdated();
        }
    }
}
