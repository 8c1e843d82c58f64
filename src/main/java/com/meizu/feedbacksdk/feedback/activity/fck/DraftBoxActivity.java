/*
 * Lists saved drafts of one type, given by the "type" extra, lets the user reopen one or delete
 * several at once. Drafts are read from the database on an IO thread and handed to the main
 * thread, where the adapter and multi-choice delete mode are built. Tapping a draft opens
 * FckSubmitActivity for a result, and any return with this request code reloads the list. Deleting
 * removes each checked draft row and the ImageInfo rows that share its create time, then removes
 * the items from the adapter. It also posts a DraftChangeEvent and closes the page when no drafts
 * remain.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.adapter.DraftBoxAdapter;
import com.meizu.feedbacksdk.feedback.db.DraftDbHelper;
import com.meizu.feedbacksdk.feedback.event.DraftChangeEvent;
import com.meizu.feedbacksdk.feedback.entity.fck.DraftInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.ImageInfo;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.framework.widget.DeleteModeCallback;
import com.meizu.feedbacksdk.utils.Utils;
import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

import flyme.support.v7.widget.MzItemDecoration;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerViewItemAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;

public class DraftBoxActivity extends BaseActivity {
    /**
     * onActivityResult reloads drafts for this request code whatever the result code is.
     */
    private static final int REQUEST_CODE_DRAFT = 10;
    private static final String SUB_TAG = "DraftBoxActivity";
    private DraftBoxAdapter mDraftBoxAdapter;
    private DraftDbHelper mDraftDbHelper;
    private List<DraftInfo> mDraftInfoList;
    private MzRecyclerView mDraftRecyclerView;
    /**
     * Draft type from the "type" extra, 0 when the intent has no extras; it filters the database
     * query and is forwarded to the submit screen.
     */
    private int mType;
    /**
     * Holds the positions checked in one delete pass; removeDeleteItems consumes and clears it.
     */
    private ArrayList<Integer> mRemoveData = new ArrayList();

    /**
     * Context may be any Context; the type extra is read back in initVariables.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, DraftBoxActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Runs only once the first load delivers data, so mDraftBoxAdapter is null until then and
     * updateData checks for that.
     */
    private void initDraftBoxAdapter(final View bottomView, final List<DraftInfo> draftInfoList) {
        mDraftBoxAdapter = new DraftBoxAdapter(mContext, R.layout.draft_list_item, draftInfoList);
        mDraftRecyclerView.setAdapter(mDraftBoxAdapter);
        DeleteModeCallback menuListener = new DeleteModeCallback(this, mDraftRecyclerView,
                mDraftBoxAdapter, getString(R.string.draft_select), bottomView) {
            @Override
            protected void doDelete() {
                // The array can also hold entries whose value is false, positions that were
                // unchecked, so only true values are deleted.
                SparseBooleanArray sparse = mDraftRecyclerView.getCheckedItemPositions();
                Utils.log(SUB_TAG, "sparse len = " + sparse.size());

                for(int i = 0; i< sparse.size(); i++){
                    if(sparse.valueAt(i)){
                        int position = sparse.keyAt(i);
                        Utils.log(SUB_TAG, "position = " + position);
                        mRemoveData.add(position);

                        // Items are read by their positions before removeDeleteItems shifts the
                        // adapter, so each position still points at the checked draft.
                        DraftInfo draftInfo = mDraftBoxAdapter.getItem(position);
                        Utils.log(SUB_TAG, "draftInfo= " + draftInfo);
                        draftInfo.delete();
                        // Images belong to a draft through a matching createtime value, so they
                        // are deleted by that column instead of by id.
                        DataSupport.deleteAll(ImageInfo.class, "createtime = ?", draftInfo.getCreateTime());
                    }
                }

                removeDeleteItems();
                // An empty box closes the page rather than showing an empty list.
                if( mDraftBoxAdapter.getCount()==0){
                    DraftBoxActivity.this.finish();
                }
                // Posted after the database and adapter changes so listeners elsewhere see the
                // updated drafts.
                EventBus.getDefault().post(new DraftChangeEvent("change_draft"));
            }
        };
        menuListener.setMenuPromptStringId(R.string.draft_delete);
        mDraftRecyclerView.setMultiChoiceModeListener(menuListener);
        mDraftRecyclerView.setOnItemClickListener(new MzRecyclerView.m() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                DraftInfo draftInfo = mDraftBoxAdapter.getItem(position);
                // Guards against a position with no item in the adapter, which would otherwise put
                // a null draft in the bundle.
                if(draftInfo==null){
                    Utils.log(SUB_TAG, "Error getItemAtPosition return null position =" + position);
                    return;
                }
                Intent intent = new Intent(mContext,
                        FckSubmitActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("draft", draftInfo);
                // The "draft" flag together with the serialized draft tells the submit screen to
                // open an existing draft.
                mBundle.putString("flag",
                        "draft");
                mBundle.putInt(
                        "type",
                        mType);
                intent.putExtras(mBundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, REQUEST_CODE_DRAFT);
            }
        });
    }

    private void initDraftInfoList(final View view) {
        // The query runs on Schedulers.io and its result is observed on the Android main thread,
        // where touching views is allowed.
        Observable.create(new Observable.OnSubscribe<List<DraftInfo>>() {
            @Override
            public void call(Subscriber<? super List<DraftInfo>> subscriber) {
                Utils.log(SUB_TAG, "call getDraftDataFromDb");
                mDraftInfoList = mDraftDbHelper.getDraftList(mType);
                subscriber.onNext(mDraftInfoList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DraftInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.log(SUB_TAG, "initDraftInfoList load failed: " + e);
                        // Without drafts the page cannot be used, so it closes as an empty page does.
                        DraftBoxActivity.this.finish();
                    }

                    @Override
                    public void onNext(List<DraftInfo> draftInfos) {
                        Utils.log(SUB_TAG, "initDraftBoxAdapter draftInfoList =" + draftInfos);
                        initDraftBoxAdapter(view, draftInfos);
                    }
                });

    }

    private void initRecyclerView(MzRecyclerView recyclerView) {
        // The application context from LitePal is used for the layout manager and divider instead
        // of the activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(LitePalApplication.getContext()));
        MzItemDecoration divider = new MzItemDecoration(LitePalApplication.getContext());
        divider.h(new MzItemDecoration.a_2() {
            @Override
            public int[] getDividerPadding(int adapterPosition) {
                // Every row gets the same padding on both sides, taken from one integer resource.
                return new int[]{mContext.getResources().getInteger(R.integer.listview_divider_padding), mContext.getResources().getInteger(R.integer.listview_divider_padding)};
            }
        });
        recyclerView.addItemDecoration(divider);
        recyclerView.setItemAnimator(new RecyclerViewItemAnimator(recyclerView));
    }

    private void initVariables() {
        mDraftDbHelper = new DraftDbHelper();
        // Without extras mType stays at its default 0.
        if (getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getInt("type");
        }
    }

    private void initView() {
        View bottomView = findViewById(R.id.bottom_view);
        mDraftRecyclerView = (MzRecyclerView) findViewById(R.id.draft_list_view);
        initRecyclerView(mDraftRecyclerView);
        // The bottom view is passed on so the delete mode callback can use it once drafts are
        // loaded.
        initDraftInfoList(bottomView);

    }

    private void removeDeleteItems() {
        // Sorted ascending, so each earlier removal shifts the later positions by one
        Collections.sort(mRemoveData);
        for (int i = 0; i < mRemoveData.size(); i++) {
            // Example: checked positions [3, 1] sort to [1, 3]; remove(1 - 0) takes item 1, then
            // remove(3 - 1) takes the old item 3, now at index 2.
            mDraftBoxAdapter.remove(mRemoveData.get(i) - i);
        }

        mRemoveData.clear();
    }

    private void updateData(){
        Utils.log(SUB_TAG, "updateData draftInfos =" + mDraftInfoList);
        if (mDraftBoxAdapter != null) {
            // Replaces the whole adapter content with the list loaded last, showing edits made on
            // the submit screen.
            mDraftBoxAdapter.replaceAll(mDraftInfoList);
        }
    }

    private void updateDraftInfoList() {
        Observable.create(new Observable.OnSubscribe<List<DraftInfo>>() {
            @Override
            public void call(Subscriber<? super List<DraftInfo>> subscriber) {
                Utils.log(SUB_TAG, "call getDraftDataFromDb");
                // Same query as initDraftInfoList, but the result updates the existing adapter
                // instead of building a new one.
                mDraftInfoList = mDraftDbHelper.getDraftList(mType);
                subscriber.onNext(mDraftInfoList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DraftInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DraftInfo> draftInfos) {
                        Utils.log(SUB_TAG, "initDraftBoxAdapter draftInfoList =" + draftInfos);
                        // The delivered list is the same one just stored in mDraftInfoList, which
                        // updateData reads.
                        updateData();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DRAFT) {
            updateDraftInfoList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draft_fragment_listview);
        super.initActionBar();
        Utils.log(SUB_TAG, "onCreate");
        // Must run before initView, since the draft query reads mType and the database helper.
        initVariables();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRemoveData != null) {
            mRemoveData.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, not only once in onCreate.
        setTitle(getString(R.string.draft_box));
    }
}
