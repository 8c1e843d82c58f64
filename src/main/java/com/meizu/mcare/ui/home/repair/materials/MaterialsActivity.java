/*
 * Shows repair part prices for a phone model, which is chosen by matching this device, through a
 * search box with a suggestion popup, or through a picker dialog. onInitReady sets up the search
 * box, shows an empty state and calls loadModels, which fetches the model list and calls
 * loadMaterials for the first model whose device code contains this device's carrier model. Every
 * route ends in loadMaterials, whose success switches to content, fills the parts list through
 * showMaterials and, while the footer notice is blank, fetches it with loadNoticeText. modelList
 * is shared state: both model fetches replace it and filterSuggestions matches search text against
 * it, so suggestions stay empty until a fetch succeeds.
 */
package com.meizu.mcare.ui.home.repair.materials;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.common.app.LoadingDialog;
import com.meizu.common.widget.SearchEditText;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Materials;
import com.meizu.mcare.bean.MobileCat;
import com.meizu.mcare.databinding.ActivityMaterialPriceBinding;
import com.meizu.mcare.ui.base.StateActivity;

import app.util.AnalyticsUtils;
import app.util.SystemUtils;

import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.widget.MzRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.ApiResult;

/**
 *
 * 配件报价
 */

public class MaterialsActivity extends StateActivity {
    private ActivityMaterialPriceBinding binding;
    private MaterialsAdapter materialsAdapter = null;
    /**
     * Created with no data so the suggestion popup built later in filterSuggestions can attach it;
     * each query refills it with the matching models.
     */
    private DeviceModelAdapter modelAdapter = new DeviceModelAdapter(null);
    private PopupWindow suggestionPopup;
    private TextView noticeText;
    private TextView modelText;

    /**
     * Built on the first successful picker fetch and reused by later picker openings.
     */
    private AlertDialog modelDialog;
    private MaterialsModel viewModel;
    private MobileCat selectedModel;
    /**
     * Search source for filterSuggestions; replaced wholesale by loadModels and showModelPicker on
     * success.
     */
    private ArrayList<MobileCat> modelList = new ArrayList<>();
    /**
     * Checked row passed to the picker dialog when it is built; starts at the first model and is
     * updated on each pick.
     */
    private int selectedModelIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_material_price;
    }

    @Override
    public String getToolBarTitle() {
        return "配件价格";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    protected void onDestroy() {
        // A popup still showing when the activity is destroyed would leak its window, so it is
        // dismissed before the reference is dropped.
        if (suggestionPopup!=null&&suggestionPopup.isShowing()){
            suggestionPopup.dismiss();
        }
        suggestionPopup = null;
        modelList.clear();
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {

        // The menu item with id text opens the model picker; the call still falls through to the
        // superclass so its own items keep working.
        if (menu.getItemId() == R.id.text) {
            showModelPicker();
        }
        return super.onOptionsItemSelected(menu);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // Binding must be set before bindSearchView and the scroll listener, both of which reach
        // views through it.
        binding = (ActivityMaterialPriceBinding) getDataBinding();

        bindSearchView();
        binding.recyclerView.setOnScrollListener(getScrollListenerForRecycleView());

        if (viewModel == null) {
            // Created here unless another entry point already made it; showModelPicker does
            // nothing while this is null.
            viewModel = newModel(MaterialsModel.class);
        }
        // The empty state stays up unless a later loadMaterials succeeds and calls showContent,
        // for example when no model matches this device.
        showError("无数据", "assets://ic_empty_pay.pag");
        //获取机型列表
        loadModels();

        //记录页面来源
        if (getIntent() != null) {
            // A missing From extra gives null, which is still put into the analytics map as the
            // source value.
            String source_block_name = getIntent().getStringExtra("From");
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("source_block_name", source_block_name);
            AnalyticsUtils.trackPageWithParams("page_parts_price", paramsMap);
        }
    }

    /**
     * 加载配件列表
     * @param materialsList List<Materials>
     */
    private void showMaterials(List<Materials> materialsList) {
        // The first call builds the adapter, layout manager and footer; later calls reuse that
        // adapter, so noticeText keeps pointing at the single footer view.
        if (materialsAdapter == null) {
            materialsAdapter = new MaterialsAdapter(materialsList);
            materialsAdapter.U();
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            binding.recyclerView.setAdapter(materialsAdapter);

            // noticeText is assigned only here, which is why loadMaterials calls showMaterials
            // before it reads noticeText.
            View view = LayoutInflater.from(this).inflate(R.layout.activity_materials_footer, null);
            noticeText = view.findViewById(R.id.activity_material_price_notice);
            materialsAdapter.g(view);
        }else {
            materialsAdapter.a0(materialsList);
        }
    }

    private void bindSearchView() {
        // The spring header layout is told which header, list and state views it coordinates
        // before the search box inside the divider is wired.
        binding.springHeaderLayout.updateHeaderView(binding.frameLayout);
        binding.springHeaderLayout.updateRecyclerView(binding.recyclerView);
        binding.springHeaderLayout.updateContent(binding.stateView);
        EditText textView = binding.divider.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_edit);
        textView.setTextColor(ContextCompat.getColor(MaterialsActivity.this, R.color.basic_color_1));
        final ImageView onclear = binding.divider.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_icon_input_clear);


        final SearchEditText searchEditText = binding.divider.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_edit);

        // Focus is cleared first, so the focus listener runs only when the user taps the field,
        // and the keyboard request comes after the field is made focusable.
        searchEditText.clearFocus();                                        //失去焦点
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchEditText, 0);  //打开键盘

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus opens the suggestions for the text already typed; losing focus
                // closes the popup if it has been built.
                if (hasFocus) {
                    filterSuggestions(searchEditText.getText().toString());
                } else {
                    if (suggestionPopup != null) {
                        suggestionPopup.dismiss();
                    }
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text; every edit also refreshes
                // the suggestion list.
                if (TextUtils.isEmpty(searchEditText.getText())){
                    onclear.setVisibility(View.GONE);
                }else {
                    onclear.setVisibility(View.VISIBLE);
                }
                filterSuggestions(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed so it does nothing further, since matching already
                // happens as text changes; other actions keep default handling.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        onclear.setOnClickListener(v -> clearSearchText(searchEditText, v));
    }

    /**
     * 清空搜索框内容
     * @param text 搜索框
     * @param view 被点击的清除按钮
     */
    private static void clearSearchText(SearchEditText text, View view) {
        text.setText("");
    }

    /**
     * 获取机型
     */
    private void loadModels() {
        MutableLiveData<ApiResult<List<MobileCat>>> data = viewModel.fetchModels();
        data.observe(this, new OnLiveObserver<List<MobileCat>>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(List<MobileCat> data) {
                // A null result becomes an empty list so filterSuggestions can still loop over
                // modelList.
                modelList = data == null ? new ArrayList<>() : (ArrayList<MobileCat>) data;
                String phoneModel = SystemUtils.getCarrierModel();
                for (MobileCat item : modelList
                ) {
                    Log.e("===","model == "+phoneModel+" devoce_code = "+item.getDevice_code()+" name = "+item.getName());
                    // Matching is a substring test, so the first model whose device code contains
                    // the carrier model wins and the loop stops; a null carrier model skips
                    // auto-loading entirely.
                    if (phoneModel!=null&&item.getDevice_code()!=null&&item.getDevice_code().contains(phoneModel)) {
                        loadMaterials(item.getId());
                        break;
                    }
                }
            }

            @Override
            public void onChanged(@Nullable ApiResult<List<MobileCat>> listApiResult) {
                super.onChanged(listApiResult);
                // fetchModels returns a new LiveData on each call, so the observer detaches after
                // its first value to make this a one-shot request.
                data.removeObserver(this);
            }
        });
    }

    /**
     * 根据机型获取配件价格
     *
     * @param catId 机型
     */
    private void loadMaterials(String catId) {
        // The repair id is passed as an empty string, so the request is filtered by model only.
        MutableLiveData<ApiResult<List<Materials>>> data = viewModel.fetchMaterials(catId,"");
        data.observe(this, new OnLiveObserver<List<Materials>>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(List<Materials> data) {
                showContent();
                // 加载配件列表
                showMaterials(data);
                // The notice is requested only while the footer text is blank, so once a non-empty
                // notice arrives later part loads do not fetch it again.
                if (TextUtils.isEmpty(noticeText.getText().toString().trim())) {
                    //加载公告
                    loadNoticeText();
                }
            }

            @Override
            public void onChanged(@Nullable ApiResult<List<Materials>> data) {
                super.onChanged(data);
            }
        });
    }

    /**
     * 匹配搜索到的机型的列表
     * @param query 机型
     */
    private void filterSuggestions(String query) {

        // Focus and text callbacks can still fire while the activity is closing, and creating or
        // showing a popup then would fail.
        if (isFinishing() || isDestroyed())
            return;

        // The popup and its item click handler are built once and reused for every later query.
        if (suggestionPopup == null) {
            suggestionPopup = new PopupWindow(this);
            View popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.device_suggestion_popup_menu_layout, null);
            MzRecyclerView suggestionListRecyclerView = popupView.findViewById(R.id.device_suggestion_recyclerView);
            suggestionListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            suggestionListRecyclerView.setAdapter(modelAdapter);
            modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MobileCat item = modelAdapter.getItem(position);
                    EditText searchEditText = binding.divider.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_edit);
                    // Setting the text fires the text watcher, which calls filterSuggestions again
                    // with the chosen name while the popup is still open.
                    searchEditText.setText(item.getName());                               //文字修改到editext
                    InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    // Dismissing after setText keeps the popup closed; dismissing before it would
                    // let the watcher's filterSuggestions call show it again.
                    suggestionPopup.dismiss();

                    loadMaterials(item.getId());
                }
            });
            suggestionPopup.setElevation(0.8f);
            suggestionPopup.setOutsideTouchable(true);
            suggestionPopup.setHeight(getResources().getDimensionPixelSize(R.dimen.suggestion_device_popup_height));
            suggestionPopup.setBackgroundDrawable(new ColorDrawable(0));
            suggestionPopup.setContentView(popupView);
        }


        List<MobileCat> newList = new ArrayList<>();//一个新的机型列表

        for (MobileCat mobileCat : modelList) {//循环机型列表
            // Both sides are trimmed, lowercased and stripped of spaces, so "Meizu 18 Pro" becomes
            // "meizu18pro" and the query " 18 P" becomes "18p", which matches. An empty query
            // matches every model, and a model with a null name matches only an empty query.
            String text = mobileCat.getName() == null ? "" : mobileCat.getName().trim().toLowerCase().replace(" ","");
            String s = query.trim().toLowerCase().replace(" ","");
            if (text.contains(s)) {
                newList.add(mobileCat);
            }
        }

        modelAdapter.a0(newList);

        // Before the anchor is attached to a window the popup cannot be shown, so only the list is
        // refreshed and the popup opens on a later call.
        if (binding.divider.getWindowToken() == null) {
            return;
        }
        // showAsDropDown is skipped when the popup is already open, so typing refreshes its list
        // without reopening it.
        if (!suggestionPopup.isShowing()) {
            suggestionPopup.showAsDropDown(binding.divider);
        }
    }

    public void onModelChosen(String id, String title) {   // 选择机型
        // Shows progress and then loads the parts of the chosen model.
        showProgress();
        // Creates the view model when this is called before onInitReady has run.
        if (viewModel == null) {
            viewModel = newModel(MaterialsModel.class);
        }
        loadMaterials(id);
    }


    /**
     * 加载公告
     */
    public void loadNoticeText() {
        // Same lazy creation as onModelChosen, so the notice can be requested before onInitReady.
        if (viewModel == null) {
            viewModel = newModel(MaterialsModel.class);
        }
        // The notice observer is never removed, but fetchNotice returns a new LiveData each call,
        // so each observer sees only its own request.
        MutableLiveData<ApiResult<String>> data = viewModel.fetchNotice();
        data.observe(this, new OnLiveObserver<String>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(String data) {
                // A null or empty notice clears the footer text, which lets the next successful
                // loadMaterials request it again.
                noticeText.setText(TextUtils.isEmpty(data) ? "" : data);
            }
        });
    }

    /**
     * 选择机型弹框
     */
    public void showModelPicker() {
        // Does nothing until onInitReady or another entry point has created the view model, so the
        // loading dialog never appears without a request.
        if (viewModel != null) {
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("正在获取机型列表");
            loadingDialog.show();

            MutableLiveData<ApiResult<List<MobileCat>>> data = viewModel.fetchModels();
            data.observe(this, new OnLiveObserver<List<MobileCat>>() {
                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void onSuccess(List<MobileCat> models) {
                    modelList = models == null ? new ArrayList<>() : (ArrayList<MobileCat>) models;
                    // An empty or null list shows no dialog; the loading dialog is still closed in
                    // onChanged.
                    if (models != null && models.size() > 0) {
                        // The dialog lists models in the order the server returned them, so
                        // "which" in the click handler indexes the same list.
                        String[] names = new String[models.size()];
                        for (int i = 0; i < models.size(); i++) {
                            names[i] = models.get(i).getName();
                        }
                        if (modelDialog == null) {
                            modelDialog = new AlertDialog.Builder(MaterialsActivity.this)
                                    .setSingleChoiceItems(names,
                                            selectedModelIndex,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The index is remembered as the checked row, and
                                                    // the model's id goes to onModelChosen, which shows
                                                    // progress and loads that model's parts.
                                                    selectedModelIndex = which;
                                                    selectedModel = models.get(which);
                                                    if (modelText != null) {
                                                        modelText.setText(selectedModel.getName());
                                                    }
                                                    onModelChosen(selectedModel.getId(),
                                                            "");
                                                    dialog.dismiss();
                                                }
                                            }).z("选择机型").c();
                        }
                        if (!modelDialog.isShowing()) {
                            modelDialog.show();
                        }
                    }
                }

                @Override
                public void onChanged(@Nullable ApiResult<List<MobileCat>> listApiResult) {
                    super.onChanged(listApiResult);
                    // onChanged runs for every result, success or failure, so the loading dialog
                    // always closes and the one-shot observer detaches.
                    loadingDialog.dismiss();
                    data.removeObserver(this);
                }
            });
        }
    }

}
