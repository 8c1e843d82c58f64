/*
 * Shows a short list of message cards inside a container layout, fetched through MessageModel and
 * rendered once the LiveData reports success. initView and onRetry both go through loadMessages,
 * which lazily creates the view model and a single observer, then requests page 1 with page size 3
 * across all categories. A successful non-empty result switches to content and inflates one
 * clickable card per message; an empty or null result and an error each show an error state
 * instead. Each card loads its image with shared Glide options, opens the message detail on click
 * and logs an exposure analytics event.
 */
package com.meizu.mcare.ui.home.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import cn.talmeno.library.common.base.BaseApplication;

import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Message;
import com.meizu.mcare.databinding.LayoutMessageContainerBinding;
import com.meizu.mcare.ui.base.StateFragment;
import com.meizu.mcare.utils.ActivityNavigator;

import event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

import app.util.AnalyticsUtils;

public class MessageMainFragment extends StateFragment {

    /**
     * Created lazily through ViewModelProviders, so every reload within this fragment reuses the
     * same view model and its LiveData.
     */
    private MessageModel messageModel;
    /**
     * Built once and reused, so repeated observe calls pass LiveData the same observer and owner
     * instead of stacking new ones.
     */
    private OnLiveObserver<List<Message>> messageObserver;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_message_container;
    }

    /**
     * Left empty because loading starts in initView, not on lazy load.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        loadMessages();
    }

    /**
     * Besides reloading this list, broadcasts a RefreshEvent on the default EventBus for any
     * subscriber.
     */
    @Override
    public void onRetry(View view) {
        loadMessages();
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * The same drawable serves as placeholder while loading and as the fallback on load failure.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.message_loading)
            .error(R.mipmap.message_loading);
    DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions().crossFade();


    private void loadMessages() {
        if (messageModel == null) {
            messageModel = ViewModelProviders.of(this).get(MessageModel.class);
        }
        if (messageObserver == null) {
            messageObserver = new OnLiveObserver<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    // A null or empty list is shown as an error text rather than empty content.
                    if (messages != null && messages.size() > 0) {
                        showContent();
                        showMessages(messages);
                    } else {
                        showErrorText("没有广播消息");
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // The server message is passed straight to the error state.
                    showError(message);
                }
            };
        }
        // Arguments: not a refresh, page 1, page size 3, and category -1, which makes the model
        // call the all-category list.
        messageModel.loadMessages(false, 1, 3, -1).observe(this, messageObserver);
    }

    public void showMessages(List<Message> messages) {
        // The cast holds because getLayoutResId inflates layout_message_container.
        LayoutMessageContainerBinding binding = ((LayoutMessageContainerBinding) getDataBinding());
        for (Message message : messages) {
            // One item view is inflated per message and appended to the container in list order.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_message, null);
            TextView title = view.findViewById(R.id.message_title);
            TextView content = view.findViewById(R.id.message_content);
            title.setText(message.getTitle());
            content.setText(message.getContent());
            ImageView imageView = view.findViewById(R.id.image);
            // Corners are rounded on the ImageView before Glide fills it.
            ActiveViewHelper.setBackgroundRoundCorner(imageView, 10f);
            // Uses the application context, so the request is not tied to this fragment's
            // lifecycle.
            com.bumptech.glide.Glide.with(BaseApplication.getContext())
                    .load(message.getImage())
                    .apply(requestOptions)
                    .transition(transitionOptions)
                    .into(imageView);
            binding.container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole Message plus the same location label that the exposure
                    // event records.
                    ActivityNavigator.openMessageView(getActivity(), message, "【精选频道】资讯分类");
                }
            });
            // One exposure event is sent per card shown, keyed by message id, category and
            // location.
            HashMap<String, String> map = new HashMap<>();
            map.put("content_id", message.getMid());
            map.put("content_sort", message.getCate());
            map.put("location", "【精选频道】资讯分类");
            AnalyticsUtils.trackPageWithParams("exposure_information", map);
        }
    }
}
