/*
 * Lets the user pick onsite fault types from a two-level list and returns the picks to the caller.
 * onInitReady reads any earlier picks from the SELECT_ONSITE_FAULT_TYPES extra and then observes
 * OnsiteFaultTypeModel. A successful load calls showFaultTypes, which builds one titled section
 * per top-level type and one toggle button per child. Children whose fid matches an earlier pick
 * start out selected. Each toggle adds or removes its child in selectedTypes, and the done button
 * sends that list back under the same extra key with RESULT_OK, so the screen can be reopened with
 * its own result.
 */
package com.meizu.mcare.ui.home.repair.type;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meizu.common.widget.CircularProgressButton;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.OnsiteFaultType;
import com.meizu.mcare.databinding.ActivityOnsiteFaultTypeBinding;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.widget.WrapLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

public class OnsiteFaultTypeActivity extends StateActivity {
    private ActivityOnsiteFaultTypeBinding binding;
    private OnsiteFaultTypeModel model;
    /**
     * Children currently toggled on. It is created in onInitReady and only ever holds child
     * objects from the loaded list, never the objects passed in through the intent.
     */
    private ArrayList<OnsiteFaultType> selectedTypes = null;
    /**
     * Earlier picks from the launching intent, used only to pre-select children by fid. It stays
     * null when the extra is absent.
     */
    private ArrayList<OnsiteFaultType> initialTypes = null;

    public void showFaultTypes(List<OnsiteFaultType> faultTypes) {
        // A null or empty list returns before showContent, so nothing is built and the screen's
        // state is left as it was.
        if (faultTypes == null || faultTypes.size() == 0) {
            return;
        }
        showContent();
        if (binding == null) {
            binding = (ActivityOnsiteFaultTypeBinding) getDataBinding();
        }
        ViewGroup container = binding.container;
        // Views are appended to the container. Each level-one view holds its title and a
        // WrapLayout of child buttons.
        for (int i = 0; i < faultTypes.size(); i++) {
            OnsiteFaultType faultType = faultTypes.get(i);
            View levelOne = LayoutInflater.from(getActivity()).inflate(R.layout.item_fault_type_one_level, null);
            TextView title = levelOne.findViewById(R.id.fault_custom);
            WrapLayout buttons = levelOne.findViewById(R.id.fault_container);
            title.setText(faultType.getName());
            // A top-level type with null children still gets its titled section, just with no
            // buttons.
            if (faultType.getChildren() != null) {
                for (int j = 0; j < faultType.getChildren().size(); j++) {
                    OnsiteFaultType children = faultType.getChildren().get(j);
                    View levelTwo = LayoutInflater.from(getActivity()).inflate(R.layout.item_fault_type_two_level, null);
                    CircularProgressButton globe = levelTwo.findViewById(R.id.fault_name);
                    // Every button starts with the unselected look: an item_unselected background
                    // with item_pressed as its pressed colour.
                    globe.setStateColorSelector(CircularProgressButton.State.IDLE,
                            ContextCompat.getColorStateList(getActivity(), R.color.item_unselected),
                            ContextCompat.getColorStateList(getActivity(), R.color.item_pressed));
                    globe.setStateText(CircularProgressButton.State.IDLE, children.getName());
                    buttons.addView(levelTwo);
                    // Pre-selection matches on fid rather than on the object, because the earlier
                    // picks come from the intent while the buttons use freshly loaded objects. For
                    // example, an earlier pick with fid 7 marks the loaded child with fid 7 as
                    // selected and puts that loaded child into selectedTypes.
                    if (initialTypes != null && initialTypes.size() > 0) {
                        for (OnsiteFaultType type : initialTypes) {
                            if (type.getFid() == children.getFid()) {
                                selectedTypes.add(children);
                                globe.setSelected(true);
                                globe.setStateTextColor(CircularProgressButton.State.IDLE, ContextCompat
                                        .getColorStateList(getActivity(), R.color.item_selected));
                                globe.setStateColorSelector(CircularProgressButton.State.IDLE,
                                        ContextCompat.getColorStateList(getActivity(), R.color.item_unpressed),
                                        ContextCompat.getColorStateList(getActivity(), R.color.item_pressed));
                            }
                        }
                    }
                    // The listener captures this button and its child, so each button toggles only
                    // its own entry.
                    globe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The state is read before the look changes and is flipped only at the
                            // end. A selected button gets item_selected_disabled text on the
                            // unselected background. An unselected one gets item_selected text on
                            // the item_unpressed background.
                            boolean isSelected = globe.isSelected();
                            if (isSelected) {
                                globe.setStateTextColor(CircularProgressButton.State.IDLE, ContextCompat
                                        .getColorStateList(getActivity(), R.color.item_selected_disabled));
                                globe.setStateColorSelector(CircularProgressButton.State.IDLE,
                                        ContextCompat.getColorStateList(getActivity(), R.color.item_unselected),
                                        ContextCompat.getColorStateList(getActivity(), R.color.item_pressed));
                                // Removal targets the same child object that was added, whether it
                                // was added by this toggle or by pre-selection.
                                if (selectedTypes.contains(children)) {
                                    selectedTypes.remove(children);
                                }
                            } else {
                                globe.setStateTextColor(CircularProgressButton.State.IDLE,
                                        ContextCompat.getColorStateList(getActivity(), R.color.item_selected));
                                globe.setStateColorSelector(CircularProgressButton.State.IDLE,
                                        ContextCompat.getColorStateList(getActivity(), R.color.item_unpressed),
                                        ContextCompat.getColorStateList(getActivity(), R.color.item_pressed));
                                selectedTypes.add(children);
                            }
                            globe.setSelected(!isSelected);
                        }
                    });
                }
            }
            container.addView(levelOne);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_onsite_fault_type;
    }

    @Override
    public String getToolBarTitle() {
        return "选择故障";
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.done_btn:
                // selectedTypes is created in onInitReady, so this relies on that having run. With
                // nothing picked, a toast asks for a choice and the screen stays open.
                if (selectedTypes.size() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.mcare_please_select_fault_type));
                } else {
                    Intent data = new Intent();
                    // The ArrayList is put as a Serializable extra, with the same key and type
                    // that onInitReady reads back.
                    data.putExtra("SELECT_ONSITE_FAULT_TYPES", selectedTypes);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;

        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // 获取初始数据
        if (getIntent() != null) {
            // The cast is unchecked. A missing extra gives null, which leaves initialTypes unset.
            ArrayList<OnsiteFaultType> faultTypes = (ArrayList<OnsiteFaultType>) getIntent().getSerializableExtra("SELECT_ONSITE_FAULT_TYPES");
            if (faultTypes != null) initialTypes = faultTypes;
        }
        // The list is created before the load is observed, so both pre-selection and the toggles
        // have a list to add to.
        if (selectedTypes == null) selectedTypes = new ArrayList<>();
        if (model == null) model = newModel(OnsiteFaultTypeModel.class);
        model.loadFaultTypes().observe(this, new OnLiveObserver<List<OnsiteFaultType>>() {
            @Override
            public void onError(int code, String msg) {
                // A failed load shows the message together with an empty-state animation.
                showError(msg, "assets://ic_empty_pay.pag");
            }

            @Override
            public void onSuccess(List<OnsiteFaultType> onsiteFaultTypes) {
                showFaultTypes(onsiteFaultTypes);
            }
        });
    }
}
