/*
 * Shows one zoomable picture from a URL. newInstance stores the URL as the only argument, and
 * onCreateView reads it back, links the photo view's loading callbacks to the progress layout and
 * starts the load. The fragment must therefore be made through newInstance, so that getArguments
 * is non-null.
 */
package com.meizu.feedbacksdk.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.widget.FeedbackPhotoView;

/**
 * One picture of the full-screen pictures, zoomable, with a progress view while it loads.
 */
public class ImageFragment extends Fragment {
    private static final String URL = "url";

    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle arguments = new Bundle();
        arguments.putString(URL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.image_detail_fragment, container, false);
        final View loading = root.findViewById(R.id.loading_progress_layout);
        FeedbackPhotoView photo = root.findViewById(R.id.image);
        // The progress layout shows on showLoading and hides on hideLoading, whenever the photo
        // view calls them.
        photo.setOnLoadingView(new FeedbackPhotoView.LoadingListener() {
            @Override
            public void showLoading() {
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLoading() {
                loading.setVisibility(View.GONE);
            }
        });
        // The picture is resized to a square as wide as the screen, so a 1080-pixel-wide screen
        // asks for 1080 by 1080.
        int side = getResources().getDisplayMetrics().widthPixels;
        photo.setImageUri(getArguments().getString(URL), new ResizeOptions(side, side));
        return root;
    }
}
