/*
 * Shows the signed-in user's saved addresses and, depending on the mode in the launching intent,
 * either manages them or returns one to the caller. onCreate reads the intent extras before the
 * base class starts. onInitReady then creates the view model, wires the list and the add button,
 * and loads the list. Results arrive through LiveData observers that switch the screen between
 * progress, content and error states. In mode 2, tapping a row returns that address, optionally
 * after a server check that can instead send the user to a mail-in or repair flow. Deleting an
 * address, or coming back from the add and edit screens, reloads the list.
 */
package com.meizu.mcare.ui.me.address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.UserManager;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnHttpResultObserver;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Address;
import com.meizu.mcare.databinding.ActivityAddressBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import flyme.support.v7.app.b_2;

import java.util.List;

import model.ApiResult;

public class AddressActivity extends StateActivity {
    /**
     * Bound from the layout in onInitReady; initAdapter must run after this is set, because it
     * attaches the layout manager and adapter to it.
     */
    RecyclerView recyclerView;
    /**
     * Created once in initAdapter and filled by liveObserver, so it must exist before
     * loadAddresses runs, which onInitReady ensures.
     */
    public AddressAdapter adapter;
    /**
     * Created lazily in onInitReady and used by every load, delete and check request on this
     * screen.
     */
    private AddressModel addressModel;

    //地址选择模式
    private int addressMode = 1;
    /**
     * SN extra. When isCheckAddress is also set, a non-empty value makes a row tap in mode 2 go
     * through the server check before the address is returned.
     */
    private String serialNumber = null;
    private String repairCode = null;
    /**
     * APPLY_CODE extra, sent with the check. When the check fails with code 10343, a value of 1
     * chooses the self-mail dialog and any other value chooses the express-repair dialog.
     */
    private int applyCode = 0;
    /**
     * Defaults to false, so unless the caller asks for a check, a selected address is returned at
     * once even when a serial number is present.
     */
    private boolean isCheckAddress = false;

    /**
     * Bottom sheet with a delete entry and a cancel entry. Choosing index 0 with a non-null item
     * starts the delete and returns without reaching the dismiss call; any other choice dismisses.
     */
    private void showDeleteDialog(final Address item) {
        ColorStateList[] colorStateLists =
                {ContextCompat.getColorStateList(getActivity(), com.meizu.common.R.color.mz_alert_showat_bottom_red),
                        ContextCompat.getColorStateList(getActivity(), com.meizu.common.R.color.mz_alert_showat_bottom_blue)};
        final CharSequence[] items = {"删除收货地址", "取消"};
        new b_2.a_2(this, R.style.BottomAlertDialog)
                .l(android.R.attr.alertDialogIcon)
                .n(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (item != null) {
                            if (which == 0) {
                                deleteAddress(item);
                                return;
                            }
                        }
                        dialog.dismiss();
                    }
                }, true, colorStateLists).B();
    }

    /**
     * Builds the adapter only once, so repeated calls change nothing. Edit and delete child clicks
     * are wired in every mode, but the row click that returns an address is attached only in mode
     * 2; in other modes tapping a row does nothing.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new AddressAdapter(null);
            adapter.U();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's current data, so the item is read at
                    // click time and reflects the last loaded list.
                    final Address item = (Address) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.delete:
                            showDeleteDialog(item);

                            break;
                        case R.id.edit:
                            // The edit screen's result comes back through onActivityResult, which
                            // reloads the list on success.
                            ActivityNavigator.openEditAddress(getActivity(), item);
                            break;
                    }
                }
            });
            if (addressMode == 2) {
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        final Address item = (Address) adapter.getData().get(position);
                        // Returns the address immediately when the serial number is null or empty
                        // or when no check was requested; otherwise the server must approve it
                        // first.
                        if (TextUtils.isEmpty(serialNumber) || !isCheckAddress) {
                            Intent intent = new Intent();
                            // The caller reads the chosen Address back from the ADDRESS extra
                            // together with RESULT_OK.
                            intent.putExtra("ADDRESS", item);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        } else {
                            // checkAddress hands back a fresh LiveData holder on each call, so
                            // this observer only sees the result of this one check.
                            final MutableLiveData<ApiResult> checkResult = addressModel.checkAddress(getActivity(), item.getClientAddressId(),
                                    applyCode, repairCode, serialNumber);
                            checkResult.observe(getActivity(), new OnHttpResultObserver() {
                                @Override
                                public void onSuccess(ApiResult result) {
                                    // Detaches after the first result, so this one-off observer
                                    // does not react again while the activity is alive.
                                    checkResult.removeObserver(this);
                                    Intent intent = new Intent();
                                    intent.putExtra("ADDRESS", item);
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    getActivity().finish();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    checkResult.removeObserver(this);
                                    // For code 10343 an alternative service route is offered
                                    // instead of a plain toast. An applyCode of 1 picks
                                    // self-mailing and any other value picks the express repair
                                    // entry.
                                    if (code == 10343) {
                                        if (applyCode == 1) {
                                            showSelfMailDialog(msg);
                                        } else {
                                            showExpressDialog(msg);
                                        }
                                    } else {
                                        ToastUtils.showToast(getActivity(), msg);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * The change-address button has no listener, which leaves the user on the list to pick another
     * row. The self-mail button finishes with RESULT_CANCELED and no intent, so the caller
     * receives no address.
     */
    private void showSelfMailDialog(String msg) {
        new b_2.a_2(this)
                .z("提示")
                .o(msg)
                .q("更换地址", null)
                .w("自行邮寄", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().setResult(Activity.RESULT_CANCELED, null);
                        getActivity().finish();
                    }
                }).c().show();
    }

    /**
     * Same layout as the self-mail dialog, but its confirm button first opens the send-repair
     * screen with an entry label, then cancels and finishes this screen.
     */
    private void showExpressDialog(String msg) {
        new b_2.a_2(this)
                .z("提示")
                .o(msg)
                .q("更换地址", null)
                .w("寄送快修", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityNavigator.openSendRepair(getActivity(), "【寄送快修】入口");
                        getActivity().setResult(Activity.RESULT_CANCELED, null);
                        getActivity().finish();
                    }
                }).c().show();
    }

    /**
     * Observes with the shared httpObserver, whose success path shows a toast and reloads the
     * list.
     */
    public void deleteAddress(Address item) {
        final MutableLiveData<ApiResult> result = addressModel.deleteAddress(getActivity(), item.getClientAddressId());
        result.observe(this, httpObserver);
    }

    /**
     * Shows progress first; liveObserver later replaces it with content or an error state. The
     * model returns the same holder every time, so the observer registered here also receives
     * later reloads.
     */
    public void loadAddresses() {
        showProgress();
        addressModel.loadAddressList().observe(this, liveObserver);
    }

    /**
     * A null or empty list shows the empty-state message and animation instead of a blank
     * RecyclerView.
     */
    public OnLiveObserver<List<Address>> liveObserver = new OnLiveObserver<List<Address>>() {
        @Override
        public void onSuccess(List<Address> data) {
            if (data == null || data.size() == 0) {
                showError(getString(R.string.address_empty), "assets://ic_empty_store.pag");
            } else {
                showContent();
                adapter.a0(data);
            }
        }

        @Override
        public void onError(int code, String msg) {
            showEmpty(msg);
        }
    };

    /**
     * Shared by every delete request started from this screen.
     */
    public OnHttpResultObserver httpObserver = new OnHttpResultObserver() {
        @Override
        public void onSuccess(ApiResult result) {
            ToastUtils.makeToast(getActivity(), getString(R.string.address_delete_success), Toast.LENGTH_SHORT).show();
            loadAddresses();
        }

        @Override
        public void onError(int code, String msg) {

        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address;
    }

    @Override
    public String getToolBarTitle() {
        // Mode 2 is the pick-an-address mode that the caller sets through ADDRESS_MODEL.
        if (addressMode == 2) {
            return "选择地址";
        }
        return "我的地址";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK and a result code of 1 both trigger a reload after login is confirmed; any
        // other code, such as a cancelled edit, leaves the list as it is.
        if (resultCode == RESULT_OK || resultCode == 1) {
            checkLogin(new BaseActivity.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    loadAddresses();
                }

                @Override
                public void onLoginFail(int code, String message) {
                    ToastUtils.makeToast(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate; getToolBarTitle and initAdapter both depend on addressMode
        // being set.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // If extras exist but lack ADDRESS_MODEL, getInt yields 0, which replaces the field's
            // default of 1.
            addressMode = getIntent().getExtras().getInt("ADDRESS_MODEL");
            serialNumber = getIntent().getExtras().getString("SN");
            repairCode = getIntent().getExtras().getString("REPAIR_CODE");
            applyCode = getIntent().getExtras().getInt("APPLY_CODE");
            isCheckAddress = getIntent().getExtras().getBoolean(
                    "ADDRESS_IS_CHECK_ADDRESS", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // The guard keeps a single view model if this callback runs more than once.
        if (addressModel == null) {
            addressModel = newModel(AddressModel.class);
        }
        ActivityAddressBinding dataBinding;
        dataBinding = (ActivityAddressBinding) getDataBinding();
        recyclerView = dataBinding.a;
        dataBinding.d.setOnClickListener(clickListener);
        // The adapter must exist before loading, since the list observer fills it.
        initAdapter();
        loadAddresses();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Signed-out users get a toast instead of the add screen. The add screen's result
            // later reloads the list through onActivityResult.
            if (!UserManager.getInstance().isLoggedIn()) {
                ToastUtils.makeToastFromRes(getActivity(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
                return;
            }
            ActivityNavigator.openAddAddress(getActivity());
        }
    };
}
