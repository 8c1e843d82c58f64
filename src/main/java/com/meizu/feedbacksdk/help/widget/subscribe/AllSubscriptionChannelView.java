/*
 * Shows two channel grids inside a scroll view, an added grid and an un-added grid, and moves
 * channels between them. A click in the un-added grid, or in the added grid while editing, copies
 * the item, flies a shared floating item view from the clicked cell to the end slot of the other
 * grid over 320 ms, then adds the copy to that grid's adapter. A click in the added grid outside
 * edit mode moves the selection flag and reports it to the OnEditModeChangeListener. The
 * itemClicking flag blocks new clicks until the current move finishes, and initViews must run, as
 * onFinishInflate does, before any other call.
 */
package com.meizu.feedbacksdk.help.widget.subscribe;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.help.adapter.ChannelGridAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.help.entity.AbsBlockItem;
import com.meizu.feedbacksdk.help.entity.ChannelInfo;
import com.meizu.feedbacksdk.help.entity.subscribe.AllSubscriptionChannelAdapterBean;
import com.meizu.feedbacksdk.help.entity.subscribe.AllSubscriptionChannelBean;
import com.meizu.feedbacksdk.help.entity.subscribe.AllSubscriptionGridBlockItem;
import com.meizu.feedbacksdk.help.widget.DragChannelItem;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.collection.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AllSubscriptionChannelView extends ScrollView implements AdapterView.OnItemClickListener {
    private AddedChannelGridView addedGridView;
    private TextView myChannelTextView;
    private TextView editTextView;
    private TextView otherChannelTextView;
    private UnAddedChannelGridView unAddedGridView;
    private ChannelGridAdapter addedAdapter, unAddedAdapter;
    /**
     * True from the start of a click until its handling ends, which for animated moves is the
     * animation's end; every early return clears it so later clicks are not blocked for good.
     */
    private boolean itemClicking = false;
    /**
     * One shared floating view is reused for every move, so only one move can be shown at a time,
     * which the itemClicking guard enforces.
     */
    private AllSubscriptionChannelItemView fakeItemView;
    private OnEditModeChangeListener editModeListener;
    private SubscriptionChannelBlockView.ChildClickListener childClickListener;
    /**
     * Kept so the click handlers can check login and, when logged out, cast it to BaseActivity;
     * the view must therefore be created with a BaseActivity context.
     */
    private Context context;

    public AllSubscriptionChannelView(Context context) {
        super(context);
        this.context = context;
    }

    public AllSubscriptionChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AllSubscriptionChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void hideFakeItemView() {
        fakeItemView.setVisibility(GONE);
    }

    private int[] getAddedDestination() {
        int[] location;
        // The slot after the last added item is the target, so the last child's position is the
        // reference point.
        int count = addedAdapter.getCount();

        if (count == 0) {
            // 还没有添加项目, 那么就应该去addGridView第一项
            location = getLocationInParent(addedGridView);
        } else {
            // 最后一个item的目标处，放在最后一项，也就是行尾的话，我们就算它在下一行第一项
            location = computeDestination(addedGridView.getChildAt(count - 1), count);
        }

        return location;
    }

    /**
     * Created lazily once and reused; it sends child clicks through onItemClick with id -1 so they
     * follow the same path as grid clicks, and ignores parents that are not AdapterViews.
     */
    private SubscriptionChannelBlockView.ChildClickListener getChildClickListener() {
        if (null == childClickListener) {
            childClickListener = new SubscriptionChannelBlockView.ChildClickListener() {
                @Override
                public void onChildClick(ViewParent adapterView, View view, int position) {
                    if (adapterView instanceof AdapterView) {
                        // 复用代码块
                        onItemClick((AdapterView<?>) adapterView, view, position, -1);
                    }
                }
            };
        }

        return childClickListener;
    }

    private int[] getUnAddedDestination() {
        int[] location;
        // Same rule as the added destination, except that the empty-grid case also adds the grid's
        // left padding.
        int count = unAddedAdapter.getCount();

        if (count == 0) {
            // 没有项目, 那么目标项应该是第一项，但是因为有别的东西占位，所以位置应该向右偏移补齐
            location = getLocationInParent(unAddedGridView);
            location[0] += getOtherGridViewPaddingLeft();
        } else {
            location = computeDestination(unAddedGridView.getChildAt(count - 1), count);
        }

        return location;
    }

    /**
     * 仅重设第二类的TranslationY
     */
    private void setSecondCategoryTranslationY(int y) {
        otherChannelTextView.setTranslationY(y);
        unAddedGridView.setTranslationY(y);
    }

    public void showChannelTitles() {
        if (null != myChannelTextView) {
            myChannelTextView.setVisibility(VISIBLE);
        }
        if (null != otherChannelTextView) {
            otherChannelTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Collects ids only from movable grid items in the added adapter, in adapter order; other item
     * types and fixed items are skipped, so the list is empty when nothing movable is added.
     */
    public List<Long> getItemIdList() {
        List<Long> idList = new ArrayList<>();
        List<AbsBlockItem> channelList = addedAdapter.getItems();

        if (null != channelList && !channelList.isEmpty()) {
            for (AbsBlockItem item : channelList) {
                if (!(item instanceof AllSubscriptionGridBlockItem)) {
                    continue;
                }

                AllSubscriptionChannelBean bean = ((AllSubscriptionGridBlockItem) item).getValueBean();

                if (bean.isMoveAble()) {
                    idList.add(bean.getId());
                }
            }
        }

        return idList;
    }

    /**
     * This getter and the three below return 0 until initViews has found the un-added grid.
     */
    public int getOtherGridViewHSpace() {
        if (null != unAddedGridView) {
            return unAddedGridView.getHorizontalSpacing();
        }

        return 0;
    }

    public int getOtherGridViewPaddingLeft() {
        if (null != unAddedGridView) {
            return unAddedGridView.getPaddingLeft();
        }

        return 0;
    }

    public int getOtherGridViewPaddingTop() {
        if (null != unAddedGridView) {
            return unAddedGridView.getPaddingTop();
        }

        return 0;
    }

    public int getOtherGridViewVSpace() {
        if (null != unAddedGridView) {
            return unAddedGridView.getVerticalSpacing();
        }

        return 0;
    }

    /**
     * 找出已被选中的位置
     */
    public int getSelectedPosition() {
        // The returned index counts every item, including ones that are not grid block items, so
        // it matches adapter positions. For items [header, A, B(selected)] it returns 2; with no
        // selected item or an empty list it returns 0.
        List<AbsBlockItem> channelList = addedAdapter.getItems();
        int seq = 0;

        if (null != channelList && !channelList.isEmpty()) {
            for (AbsBlockItem item : channelList) {
                if (item instanceof AllSubscriptionGridBlockItem) {
                    boolean isSelected = ((AllSubscriptionGridBlockItem) item).isSelected();

                    if (isSelected) {
                        return seq;
                    }
                }

                seq++;
            }
        }

        return 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Drops clicks that arrive while a previous move is still animating.
        if (itemClicking) {
            return;
        }

        itemClicking = true;
        int adapterViewId = adapterView.getId();

        if (adapterViewId == R.id.news_channel_grid_view_added) {
            // Edit mode: the clicked added item is moved to the un-added grid with an animation.
            if (addedAdapter.isEditing()) {
                // 如果位置小于不可移动项，则不响应移动请求
                if (position < addedGridView.getHeaderUnDragCount()) {
                    // Leading fixed items, counted in setChannels, cannot be moved out.
                    itemClicking = false;
                    return;
                }

                // 正在编辑，采用动画方式移动
                addedAdapter.setDragItemSize(view.getWidth(), view.getHeight());

                AbsBlockItem selectedItem = addedAdapter.getItemAt(position);

                if (!(selectedItem instanceof AllSubscriptionGridBlockItem)) {
                    itemClicking = false;
                    return;
                }

                // Moving the selected item out hands the selection to item 0 so a selected item
                // remains; when the selected item is item 0 itself nothing is reassigned.
                if (((AllSubscriptionGridBlockItem) selectedItem).isSelected()) {
                    // 如果该项是被选中的话，把选中项变更为0

                    if (position != 0) {
                        Object item = addedAdapter.getItem(0);

                        if (item instanceof AllSubscriptionGridBlockItem) {
                            ((AllSubscriptionGridBlockItem) item).setSelected(true);
                        }

                    }
                }

                // The clicked cell leaves edit mode before the move, so its edit state is not
                // copied into the floating view.
                final DragChannelItem dragChannelItem = DragChannelItem.get(view);

                if (dragChannelItem instanceof SubscriptionChannelBlockView) {
                    ((SubscriptionChannelBlockView) dragChannelItem).setEditMode(false, false);
                }

                // The bean is copied so the item added to the other grid does not share data with
                // the item in this grid; the copy starts not editing, not selected and not
                // default.
                final AllSubscriptionChannelAdapterBean channelAdapterBean = ((AllSubscriptionGridBlockItem) selectedItem).getData();
                AllSubscriptionChannelAdapterBean addedChannelAdapterBean
                        = new AllSubscriptionChannelAdapterBean(channelAdapterBean);
                final AllSubscriptionGridBlockItem fakeAddItem = new AllSubscriptionGridBlockItem(addedChannelAdapterBean);
                fakeAddItem.setEditing(false);
                fakeAddItem.setSelected(false);
                fakeAddItem.setDefault(false);

                showFakeItemAt(view);
                int[] location = getUnAddedDestination();
                // Lifting the limit first ensures the adapter accepts the item when it is added at
                // animation end.
                unAddedAdapter.setLimit(Integer.MAX_VALUE);

                // The floating view starts at the clicked cell and moves by translation to the
                // target in scroll-view coordinates, since showFakeItemAt placed it by translation
                // too.
                fakeItemView.animate().translationX(location[0]).translationY(location[1])
                        .setDuration(320).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // 添加进入
                        unAddedAdapter.addItem(fakeAddItem);

                        hideFakeItemView();
                        onEditFinished();
                        itemClicking = false;
                    }
                }).start();

                // The code treats rows as holding 4 items. When the added count is a multiple of
                // 4, the other section starts one row lower (item height plus vertical spacing)
                // and slides up to 0 over 320 ms, so it does not jump.
                int count = addedAdapter.getCount();

                if (count % 4 == 0) {
                    // 之前是4的倍数，删掉了1个，所以位置是减去1个，占了一个高度
                    // 所以底部需要向上移动，避免跳动
                    animateSecondCategory(view.getHeight() + getOtherGridViewVSpace(), 0, 320);
                }
            } else {
                // Not editing: no animation runs, so the guard is released at once and the click
                // only moves the selection.
                itemClicking = false;
                // 不在编辑，采用点击的方式

                // 这个View是被点击的View，由adapter传递进来
                int adapterPosition = position;
                Object adapterTargetItem = addedAdapter.getItem(adapterPosition);
                int pendingPosition = getSelectedPosition();
                Object pendingItem = addedAdapter.getItem(pendingPosition);

                if (!(pendingItem instanceof AllSubscriptionGridBlockItem)
                        || !(adapterTargetItem instanceof AllSubscriptionGridBlockItem)) {
                    return;
                }

                // Clicking the item that is already selected changes no flags, but the listener is
                // still notified below.
                if (adapterPosition != pendingPosition) {
                    // 将选中设置为false
                    ((AllSubscriptionGridBlockItem) pendingItem).setSelected(false);
                    // 设置自己为被选中
                    ((AllSubscriptionGridBlockItem) adapterTargetItem).setSelected(true);
                }

                notifyItemSelected((AbsBlockItem) adapterTargetItem, adapterPosition);
            }
        } else if (adapterViewId == R.id.news_channel_grid_view_un_added) {
            // Adding a channel requires login; when logged out the click only starts the account
            // flow and nothing moves.
            if (!MzAccountAuthHelper.isLoggedIn(context.getApplicationContext())){
                itemClicking = false;
                ((BaseActivity) context).initMzAccount(false);
            } else {
                unAddedAdapter.setDragItemSize(view.getWidth(), view.getHeight());
                final AbsBlockItem adapterTargetItem = unAddedAdapter.getItemAt(position);

                if (!(adapterTargetItem instanceof AllSubscriptionGridBlockItem)) {
                    itemClicking = false;
                    return;
                }

                final DragChannelItem dragChannelItem = DragChannelItem.get(view);

                // The cell keeps the added grid's current edit state, and the copy below also gets
                // that state, so the new added item matches its neighbours.
                if (dragChannelItem instanceof SubscriptionChannelBlockView) {
                    ((SubscriptionChannelBlockView) dragChannelItem).setEditMode(addedAdapter.isEditing(), true);
                }

                // 这个View是被点击的View，由adapter传递进来
                // 将选中设置为false
                final AllSubscriptionChannelAdapterBean channelAdapterBean = ((AllSubscriptionGridBlockItem) adapterTargetItem).getData();
                AllSubscriptionChannelAdapterBean addedChannelAdapterBean = new AllSubscriptionChannelAdapterBean(channelAdapterBean);
                final AllSubscriptionGridBlockItem fakeAddItem = new AllSubscriptionGridBlockItem(addedChannelAdapterBean);
                fakeAddItem.setEditing(addedAdapter.isEditing());
                fakeAddItem.setSelected(false);
                // 特殊标志，是选中项
                fakeAddItem.setDefault(true);

                showFakeItemAt(view);

                // The target is computed before the item is added, so it is the slot just after
                // the current last added item.
                int[] location = getAddedDestination();
                addedAdapter.setLimit(Integer.MAX_VALUE);

                fakeItemView.animate().translationX(location[0]).translationY(location[1])
                        .setDuration(320).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // 添加进入
                        addedAdapter.addItem(fakeAddItem, true);

                        hideFakeItemView();
                        onEditFinished();
                        itemClicking = false;
                    }
                }).start();

                // Uses the child view count, not the adapter count. At a multiple of 4 the new
                // item opens a new row, so the other section slides down one row height with no
                // delay; the end listener then resets its translation to 0.
                int count = addedGridView.getChildCount();

                if (count % 4 == 0) {
                    // 之前是4的倍数，现在需要把第二类向下移动
                    animateSecondCategory(0, view.getHeight() + getOtherGridViewVSpace(), 0);
                }
                // Logs the click with the channel id taken from the original bean, not the copy.
                UsageStatsUtils.onEvent("click_help_channel_item", "channel", "channel_id", String.valueOf(channelAdapterBean.getValue().getId()));
            }
        }
    }

    /**
     * Called at the end of each animated move; this class does nothing here.
     */
    public void onEditFinished() {
        // 默认无操作
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener onEditModeChangeListener) {
        this.editModeListener = onEditModeChangeListener;
    }

    /**
     * Requires the clicked view to be an AllSubscriptionChannelItemView and the floating view to
     * have FrameLayout.LayoutParams, or the casts throw. The floating view copies the cell's size,
     * title and position, with its remove icon hidden.
     */
    private void showFakeItemAt(View view) {
        fakeItemView.setVisibility(VISIBLE);
        int[] viewLocationAtScroll = getLocationInParent(view);
        fakeItemView.setTranslationX(viewLocationAtScroll[0]);
        fakeItemView.setTranslationY(viewLocationAtScroll[1]);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fakeItemView.getLayoutParams();
        layoutParams.width = view.getWidth();
        layoutParams.height = view.getHeight();
        fakeItemView.setLayoutParams(layoutParams);
        fakeItemView.setTitle(((AllSubscriptionChannelItemView) view).getTitle());
        fakeItemView.setDeleteItem(true);
    }

    /**
     * Also called from onFinishInflate. It finds all child views and connects both adapters to
     * their grids with this class as click listener; only the added adapter gets the child click
     * listener.
     */
    public void initViews() {
        addedGridView = (AddedChannelGridView) findViewById(R.id.news_channel_grid_view_added);
        unAddedGridView = (UnAddedChannelGridView) findViewById(R.id.news_channel_grid_view_un_added);
        myChannelTextView = (TextView) findViewById(R.id.news_channel_my_channel_tv);
        editTextView = (TextView) findViewById(R.id.news_channel_edit_tv);
        otherChannelTextView = (TextView) findViewById(R.id.news_channel_other_channel_tv);
        fakeItemView = (AllSubscriptionChannelItemView) findViewById(R.id.news_channel_animator_fake_view);

        addedAdapter = new ChannelGridAdapter(getContext(), this);
        unAddedAdapter = new ChannelGridAdapter(getContext(), this);
        addedAdapter.setChildClickListener(getChildClickListener());

        // Turns off the over-scroll effect on both grids.
        addedGridView.setOverScrollMode(OVER_SCROLL_NEVER);
        unAddedGridView.setOverScrollMode(OVER_SCROLL_NEVER);

        addedGridView.setAdapter(addedAdapter);
        unAddedGridView.setAdapter(unAddedAdapter);

        addedGridView.setOnItemClickListener(this);
        unAddedGridView.setOnItemClickListener(this);
        addedGridView.setLongClickable(true);

        // 强制隐藏动画View
        fakeItemView.setVisibility(GONE);
    }

    public boolean isEditing() {
        // False until initViews has created the adapter.
        return null != addedAdapter && addedAdapter.isEditing();
    }

    private void updateEditButton(boolean isEditing) {
        if (null != editTextView) {
            editTextView.setText(isEditing ? R.string.menu_done : R.string.edit);
        }
    }

    public boolean isAddedListEmpty() {
        // Also true before initViews has created the adapter.
        return null == addedAdapter || addedAdapter.getItems().isEmpty();
    }

    /**
     * Fixed items are counted anywhere in the list, but the count is applied as a number of
     * leading cells that cannot be dragged. For [fixed, fixed, A, B] the count is 2, so positions
     * 0 and 1 ignore edit clicks.
     */
    public void setChannels(List<AbsBlockItem> addedItems, List<AbsBlockItem> otherItems) {
        // 检查addedItems是否有不动行
        int fixedCount = 0;
        boolean hasDefaultItem = false;

        for (AbsBlockItem item : addedItems) {
            if (!(item instanceof AllSubscriptionGridBlockItem)) {
                continue;
            }

            if (((AllSubscriptionGridBlockItem) item).isSelected()) {
                hasDefaultItem = true;
            }

            // 是不可移动通道
            if (!((AllSubscriptionGridBlockItem) item).isMoveable()) {
                // update count
                fixedCount++;
                continue;
            }
        }

        // The button text and click handler are set again on every call, and the text shows edit
        // even if the adapter was left in edit mode.
        editTextView.setText(R.string.edit);

        editTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 改变状态
                if (!MzAccountAuthHelper.isLoggedIn(context.getApplicationContext())){
                    ((BaseActivity) context).initMzAccount(false);
                } else {
                    setEditMode(!isEditing(), true);
                }
            }
        });

        addedGridView.setHeaderUnDragCount(fixedCount);
        // When no item arrives selected, the first item becomes selected, but only if it is a grid
        // block item; an empty list is left alone.
        if (!hasDefaultItem && addedItems.size() > 0) {
            AbsBlockItem item = addedItems.get(0);

            if (item instanceof AllSubscriptionGridBlockItem) {
                // 将默认高亮项设置为第一项
                ((AllSubscriptionGridBlockItem) item).setSelected(true);
            }
        }

        // 设置最大上限
        addedAdapter.setLimit(Integer.MAX_VALUE);
        // 设置最大上限
        unAddedAdapter.setLimit(Integer.MAX_VALUE);

        // The limits are lifted before setItems so both full lists are accepted.
        addedAdapter.setItems(addedItems);
        unAddedAdapter.setItems(otherItems);
    }

    /**
     * 为某View计算他如果要放在GridView最后一项的话是在哪
     *
     * @param view  view
     * @param index 总索引个数
     */
    private int[] computeDestination(View view, int index) {
        // Uses the un-added grid's padding and spacing for both grids, so the two grids are
        // expected to share them. With index 8 the result is x = left padding and y = last item's
        // top + height + vertical spacing (start of the next row); with index 5 it is x = last
        // item's left + width + horizontal spacing and the same y.
        int[] rs = new int[2];
        int[] location = getLocationInParent(view);

        if (index % 4 == 0) {
            // 现在是4的倍数，新增成功后就应该在下一行了
            rs[0] = getOtherGridViewPaddingLeft();
            rs[1] = location[1] + view.getHeight() + getOtherGridViewVSpace();
        } else {
            // 获取最后一项的位置
            rs[0] = location[0] + view.getWidth() + getOtherGridViewHSpace();
            rs[1] = location[1];
        }

        return rs;
    }

    /**
     * Coordinates are relative to this scroll view, the same space the floating view's
     * translations use.
     */
    private int[] getLocationInParent(View view) {
        int[] ret = new int[2];
        Utils.getLocationInParent(view, this, ret);
        return ret;
    }

    // 动画地把第二类向下或向上移动
    private void animateSecondCategory(int startFrom, int endAt, long delay) {
        // 强制预设为开始位置
        setSecondCategoryTranslationY(startFrom);

        // 向下或向上的动画
        ValueAnimator translateAnim = ValueAnimator.ofInt(startFrom, endAt);

        translateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int temp = (Integer) animation.getAnimatedValue();
                setSecondCategoryTranslationY(temp);
            }
        });

        translateAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Both cancel and end reset the offset to 0, so the section never stays shifted
                // after the animation stops.
                setSecondCategoryTranslationY(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setSecondCategoryTranslationY(0);
            }
        });

        translateAnim.setDuration(320);
        translateAnim.setStartDelay(delay);
        translateAnim.start();
    }

    /**
     * Updates the button text and notifies the listener every time. The adapter changes only when
     * updateAdapter is true, so a caller that has already changed the adapter can pass false.
     */
    public void setEditMode(boolean hasEdit, boolean updateAdapter) {
        updateEditButton(hasEdit);
        if (null != editModeListener) {
            editModeListener.onEditModeChanged(hasEdit);
        }
        if (updateAdapter && null != addedAdapter) {
            addedAdapter.setEditing(hasEdit);
        }
    }

    private void notifyItemSelected(AbsBlockItem gridBlockItem, int position) {
        if (null != editModeListener) {
            editModeListener.onItemSelected(gridBlockItem, position);
        }
    }

    /**
     * Builds channel infos from the added or un-added adapter, in order, skipping items that are
     * not grid block items. Fixed channels get type -1 and movable ones type 0, and the long id is
     * narrowed to int by the cast.
     */
    public List<ChannelInfo> getChannelInfos(boolean isAdded) {
        List<ChannelInfo> idList = new ArrayList<>();
        List<AbsBlockItem> channelList;

        if (isAdded) {
            channelList = addedAdapter.getItems();
        } else {
            channelList = unAddedAdapter.getItems();
        }

        if (!ListUtils.isEmpty(channelList)) {
            for (AbsBlockItem item : channelList) {
                if (item instanceof AllSubscriptionGridBlockItem) {
                    AllSubscriptionChannelBean bean = ((AllSubscriptionGridBlockItem) item).getValueBean();
                    ChannelInfo info = new ChannelInfo();
                    boolean fixed = !bean.isMoveAble();
                    int type = fixed ? -1 : 0;

                    info.setFixed(fixed);
                    info.setChannelId((int) bean.getId());
                    info.setName(bean.getName());
                    info.setType(type);
                    idList.add(info);
                }
            }
        }
        return idList;
    }

    /**
     * Returns null when the adapter is missing, when which is not below the list size, or when the
     * item there is not a grid block item; a negative index throws from List.get.
     */
    public String getTitleAt(int which) {
        if (null != addedAdapter) {
            List<AbsBlockItem> items = addedAdapter.getItems();
            if (which < items.size()) {
                AbsBlockItem item = items.get(which);

                if (item instanceof AllSubscriptionGridBlockItem) {
                    return ((AllSubscriptionGridBlockItem) item).getTitle();
                }
            }
        }

        return null;
    }

    /**
     * Receives edit-mode toggles from setEditMode and selection changes from clicks on the added
     * grid outside edit mode.
     */
    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean isEdit);
        void onItemSelected(AbsBlockItem item, int position);
    }
}
