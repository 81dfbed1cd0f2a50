/*
 * Shows a paged list of fund records for one channel, fetched from the server and narrowed by a
 * trade type and a trade status picked in a drop-down grid panel. onCreate reads the two option
 * lists and the channel type from the intent, then wires the pull-to-refresh list, the offline
 * retry button and one debounced click listener shared by the filter tabs, the mask and the
 * buttons. Every request goes through loadRecords with pageNo and the committed tradeTypeId and
 * statusId; a fresh load first sets pageNo to 1 and clears records, while load-more only
 * increments pageNo. filterMode tracks which panel is open, and grid clicks only set pending
 * indices into displayList until the confirm button copies them into the ids and captions.
 * onResume reloads page 1 after a 200 ms delay every time the screen comes back.
 */
package cn.drarenia.buy.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.CaptilBean;
import cn.drarenia.buy.bean.RealTimeBean;
import cn.drarenia.buy.view.CustomerFooter;
import cn.drarenia.buy.view.SmileyHeaderView;

import com.andview.refreshview.XRefreshView;
import com.gyf.immersionbar.ImmersionBar;

import app.activity.list.FundRecordAdapter;
import app.activity.list.RealTimeAdapter;
import app.listener.CaptilListCallback;
import app.util.AppState;
import app.util.DebouncedClickListener;
import app.util.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements FundRecordAdapter.ItemCallback so the record adapter can call back into this screen
 * through recordAdapter.listener; the RadioGroup listener method is left empty.
 */
public class FunddetialActivity extends BaseActivity2 implements RadioGroup.OnCheckedChangeListener, FundRecordAdapter.ItemCallback {
    public RecyclerView recordList;
    public RealTimeAdapter filterAdapter;
    public GridView filterGrid;
    public LinearLayout typeTab;
    public LinearLayout typeGroupTab;
    public LinearLayout statusTab;
    public TextView typeTabText;
    public View typeIndicator;
    public View statusIndicator;
    public TextView typeLabel;
    public TextView statusLabel;
    public TextView filterTitle;
    public ImageView typeArrow;
    public ImageView statusArrow;
    public LinearLayout filterContainer;
    public View filterMask;
    /**
     * 1-based page number sent as "page". Every load except load-more resets it to 1, and
     * load-more adds one first, so two load-mores after a refresh request pages 2 and then 3.
     */
    public int pageNo = 1;
    /**
     * Cleared, with the adapter notified, before every page-1 load; onResume reads its size and
     * onLoadMore reads its last element.
     */
    public List<CaptilBean> records = new ArrayList<>();
    public FundRecordAdapter recordAdapter;
    public View emptyLayout;
    public XRefreshView refreshView;
    public Activity hostActivity;
    public View balanceHeader;
    /**
     * Trade type options from the intent extra "trade_list"; they are copied into displayList each
     * time the type panel opens, so the extra must be present by then.
     */
    public ArrayList<RealTimeBean> tradeList;
    /**
     * Trade status options from the intent extra "status_list"; they are copied into displayList
     * each time the status panel opens.
     */
    public ArrayList<RealTimeBean> statusList;
    public View offlineView;
    /**
     * Backing list of the filter grid. It holds whichever of the type or status lists was opened
     * last, so a pending index only means something against the list currently loaded.
     */
    public ArrayList<RealTimeBean> displayList = new ArrayList<>();
    /**
     * Read from the intent and sent unchanged as "channelType" on every request.
     */
    public String channelType;
    // 0: filter panel closed, 2: trade type panel open, 3: trade status panel open
    public int filterMode = 0;
    /**
     * Pending grid position in the type panel; it becomes the filter only when confirm copies that
     * entry's id into tradeTypeId.
     */
    public int tradeTypeIndex = 0;
    /**
     * Pending grid position in the status panel; confirm copies that entry's id into statusId.
     */
    public int statusIndex = 0;
    /**
     * Committed trade type id sent as "tradeType"; reset and the type group tab set it back to an
     * empty string.
     */
    public String tradeTypeId = "";
    /**
     * Committed status id sent as "status"; cleared to an empty string by reset and by the type
     * group tab.
     */
    public String statusId = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cs_fundrecordlist);
        ImmersionBar.with(this).statusBarColor(R.color.gray_base).autoStatusBarDarkModeEnable(true, 0.2f).init();
        hostActivity = this;
        // The casts assume the extras hold ArrayLists of RealTimeBean; getSerializableExtra
        // returns null when an extra is absent.
        tradeList = (ArrayList) getIntent().getSerializableExtra("trade_list");
        statusList = (ArrayList) getIntent().getSerializableExtra("status_list");
        channelType = getIntent().getStringExtra("channel_type");
        // Empties the shared AppState.nameMap each time this screen is created.
        AppState.nameMap.clear();
        refreshView = findViewById(R.id.mypulltorefreshview);
        recordList = findViewById(R.id.navigator_extra_tabspinner);
        recordList.setHasFixedSize(true);
        balanceHeader = findViewById(R.id.deviceMiddleLayout);
        LinearLayout fundProfile = balanceHeader.findViewById(R.id.fundProfile);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        fundProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getIntent().getStringExtra("come");
        // The shared header layout gets a fixed title here.
        TextView headerTitle = balanceHeader.findViewById(R.id.simpleCodeCounter);
        headerTitle.setText("占用余额");
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) balanceHeader.getLayoutParams();
        // A top margin of AppState.statusBarHeight keeps the header below the status bar area.
        headerParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        (new AlertDialog.Builder(this, R.style.FullScreenDialog)).create();
        emptyLayout = findViewById(R.id.defaultDot);
        recordAdapter = new FundRecordAdapter(records, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recordList.setLayoutManager(layoutManager);
        recordList.setHasFixedSize(true);
        recordList.setAdapter(recordAdapter);
        // Routes the adapter's item callbacks to this activity as its
        // FundRecordAdapter.ItemCallback.
        recordAdapter.listener = this;
        // Pull-up loading is enabled together with auto load-more; the load-more footer is set on
        // the adapter, not on the refresh view.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setCustomHeaderView(new SmileyHeaderView(this));
        recordAdapter.setCustomLoadMoreView(new CustomerFooter(this));
        // No refresh fires when the view attaches; the first request comes from the delayed reload
        // in onResume.
        refreshView.setAutoRefresh(false);
        refreshView.setEmptyView(R.layout.account_jiazaixiala);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean flag) {
                // Pull-to-refresh discards every loaded page and starts again from page 1.
                // refreshView.stopRefresh() runs a fixed 100 ms later, not when the request finishes.
                pageNo = 1;
                records.clear();
                recordAdapter.notifyDataSetChanged();
                loadRecords(tradeTypeId + "");
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.stopRefresh();
                    }
                }, 100L);
            }

            @Override
            public void onLoadMore(boolean flag) {
                // Load-more advances the page counter before requesting. refreshView.stopLoadMore() runs a
                // fixed 1000 ms later, regardless of when the response arrives.
                ++pageNo;
                loadRecords(tradeTypeId + "");
                if (!records.isEmpty()) {
                    // The isEmpty guard is needed because get(size - 1) would throw on an empty
                    // list.
                    Log.i("ITEST", records.get(records.size() - 1).getRecordTime());
                }
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.stopLoadMore();
                    }
                }, 1000L);
            }
        });
        offlineView = findViewById(R.id.merchant_fxfp_printer_item);
        Button retryButton = offlineView.findViewById(R.id.capFunButton);
        // Retry checks connectivity again: while offline it keeps the offline view and shows a
        // toast; once online it swaps back to the list and reloads from page 1 with the current
        // filters.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BaseActivity2.isNetworkAvailable()) {
                    ToastUtils.showToast("无法连接，请检查网络");
                    refreshView.setVisibility(View.GONE);
                    offlineView.setVisibility(View.VISIBLE);
                } else {
                    offlineView.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                    records.clear();
                    recordAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    records.clear();
                    recordAdapter.notifyDataSetChanged();
                    loadRecords(tradeTypeId + "");
                }
            }
        });
        // Field names and view ids cross over: typeTab is R.id.typeGroup and typeGroupTab is
        // R.id.typeTab. The click switch below dispatches by id.
        typeTab = findViewById(R.id.typeGroup);
        typeGroupTab = findViewById(R.id.typeTab);
        statusTab = findViewById(R.id.statusTab);
        typeTabText = findViewById(R.id.typeTabText);
        typeIndicator = findViewById(R.id.type_indicator);
        statusIndicator = findViewById(R.id.status_indicator);
        typeLabel = findViewById(R.id.typeLabel);
        statusLabel = findViewById(R.id.statusLabel);
        filterTitle = findViewById(R.id.filterTitle);
        typeArrow = findViewById(R.id.type_arrow);
        statusArrow = findViewById(R.id.status_arrow);
        filterContainer = findViewById(R.id.filterContainer);
        filterMask = findViewById(R.id.filterMask);
        filterGrid = findViewById(R.id.typeFilterRv);
        filterAdapter = new RealTimeAdapter(displayList, hostActivity);
        filterGrid.setAdapter(filterAdapter);
        // A grid click only moves the highlight and stores a pending index for the open panel; no
        // request is sent until confirm. With no panel open (mode 0) the click is ignored.
        filterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (filterMode == 2) {
                    tradeTypeIndex = position;
                    filterAdapter.setSelectedPosition(position);
                    filterAdapter.notifyDataSetChanged();
                } else if (filterMode == 3) {
                    statusIndex = position;
                    filterAdapter.setSelectedPosition(position);
                    filterAdapter.notifyDataSetChanged();
                }
            }
        });
        // One debounced listener serves the mask, both tabs, the reset button and the confirm
        // button, and tells them apart by view id.
        filterMask.setOnClickListener(filterClickListener);
        Button resetBtn = findViewById(R.id.buttonBasicFlat);
        Button confirmBtn = findViewById(R.id.buttonBasicPrimary);
        typeTab.setOnClickListener(filterClickListener);
        typeGroupTab.setOnClickListener(filterClickListener);
        statusTab.setOnClickListener(filterClickListener);
        resetBtn.setOnClickListener(filterClickListener);
        confirmBtn.setOnClickListener(filterClickListener);
    }

    /**
     * Tabs open, close or switch the drop-down panel and set filterMode. The mask only closes the
     * panel. Reset, the type group tab and confirm each restart the list at page 1.
     */
    public DebouncedClickListener filterClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            switch (view.getId()) {
                // Reset restores both captions and the tab colours, closes any open panel, clears
                // the pending indices and committed ids, then reloads page 1 without a type or
                // status.
                case R.id.buttonBasicFlat:
                    typeTabText.setTextColor(hostActivity.getColor(R.color.gray_type_text));
                    typeIndicator.setVisibility(View.VISIBLE);
                    statusIndicator.setVisibility(View.INVISIBLE);
                    typeLabel.setText("交易类型");
                    typeLabel.setTextColor(hostActivity.getColor(R.color.gray_type_selected_text));
                    statusLabel.setText("交易状态");
                    // The close animation runs only when a panel is open, so a reset with the
                    // panel shut animates nothing.
                    if (filterMode > 0) {
                        typeArrow.setSelected(false);
                        statusArrow.setSelected(false);
                        filterMode = 0;
                        filterContainer.setVisibility(View.GONE);
                        filterContainer.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_down));
                        filterMask.setVisibility(View.GONE);
                        filterMask.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_left));
                        filterAdapter.setSelectedPosition(0);
                    }
                    tradeTypeIndex = 0;
                    statusIndex = 0;
                    tradeTypeId = "";
                    statusId = "";
                    pageNo = 1;
                    records.clear();
                    recordAdapter.notifyDataSetChanged();
                    loadRecords(tradeTypeId + "");
                    if (filterMode == 2) {
                        tradeTypeIndex = 0;
                        filterAdapter.setSelectedPosition(0);
                    } else if (filterMode == 3) {
                        statusIndex = 0;
                        filterAdapter.setSelectedPosition(0);
                    }
                    filterAdapter.notifyDataSetChanged();
                    break;
                // Type panel tab (field typeGroupTab). It refills displayList from tradeList and
                // highlights the entry whose title equals the current typeLabel text, defaulting
                // to 0; with duplicate titles the last match wins. Example: titles [A, B, C] with
                // typeLabel showing B set the highlight and tradeTypeIndex to 1.
                case R.id.typeTab:
                    typeIndicator.setVisibility(View.INVISIBLE);
                    statusIndicator.setVisibility(View.VISIBLE);
                    filterTitle.setText("交易类型");
                    typeLabel.setTextColor(hostActivity.getColor(R.color.gray_type_text));
                    typeTabText.setTextColor(hostActivity.getColor(R.color.gray_type_selected_text));
                    displayList.clear();
                    displayList.addAll(tradeList);
                    tradeTypeIndex = 0;
                    filterAdapter.setSelectedPosition(0);
                    for (int i = 0; i < displayList.size(); i++) {
                        if (displayList.get(i).getRealtimetitle().equals(String.valueOf(typeLabel.getText().toString()))) {
                            filterAdapter.setSelectedPosition(i);
                            tradeTypeIndex = i;
                        }
                    }
                    filterAdapter.notifyDataSetChanged();
                    statusArrow.setSelected(false);
                    // Toggle: when closed it opens the panel with the up animation; when the type
                    // panel is open it closes it and returns before mode 2 is set; when the status
                    // panel is open it switches to the type list without animating.
                    if (filterMode == 0) {
                        typeArrow.setSelected(true);
                        filterContainer.setVisibility(View.VISIBLE);
                        filterContainer.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_up));
                        filterMask.setVisibility(View.VISIBLE);
                        filterMask.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_right));
                    } else if (filterMode == 2) {
                        typeArrow.setSelected(false);
                        filterContainer.setVisibility(View.GONE);
                        filterContainer.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_down));
                        filterMask.setVisibility(View.GONE);
                        filterMask.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_left));
                        filterMode = 0;
                        return;
                    } else if (filterMode == 3) {
                        typeArrow.setSelected(true);
                    } else {
                        return;
                    }
                    filterMode = 2;
                    break;
                // Status panel tab: the same refill and highlight as the type tab, but from
                // statusList and matched against statusLabel; statusIndex is not touched here.
                case R.id.statusTab:
                    filterTitle.setText("交易状态");
                    statusLabel.setTextColor(hostActivity.getColor(R.color.gray_type_text));
                    typeLabel.setTextColor(hostActivity.getColor(R.color.text_red_bg));
                    displayList.clear();
                    displayList.addAll(statusList);
                    filterAdapter.setSelectedPosition(0);
                    for (int i = 0; i < displayList.size(); i++) {
                        if (displayList.get(i).getRealtimetitle().equals(String.valueOf(statusLabel.getText().toString()))) {
                            filterAdapter.setSelectedPosition(i);
                        }
                    }
                    filterAdapter.notifyDataSetChanged();
                    typeArrow.setSelected(false);
                    // Mirror of the type toggle: it opens from closed, closes when the status
                    // panel is already open, and switches over from the type panel, ending in mode
                    // 3.
                    if (filterMode == 0) {
                        statusArrow.setSelected(true);
                        filterContainer.setVisibility(View.VISIBLE);
                        filterContainer.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_up));
                        filterMask.setVisibility(View.VISIBLE);
                        filterMask.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_right));
                    } else if (filterMode == 3) {
                        statusArrow.setSelected(false);
                        filterContainer.setVisibility(View.GONE);
                        filterContainer.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_down));
                        filterMask.setVisibility(View.GONE);
                        filterMask.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_left));
                        filterMode = 0;
                        return;
                    } else if (filterMode == 2) {
                        statusArrow.setSelected(true);
                    } else {
                        return;
                    }
                    filterMode = 3;
                    break;
                // Tapping the mask closes the panel without committing the pending grid choice and
                // without reloading.
                case R.id.filterMask:
                    typeArrow.setSelected(false);
                    statusArrow.setSelected(false);
                    filterMask.setVisibility(View.GONE);
                    filterMask.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_left));
                    filterContainer.setVisibility(View.GONE);
                    filterContainer.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_down));
                    filterMode = 0;
                    break;
                // Type group tab (field typeTab): like reset, it clears both filters and reloads
                // page 1, but it leaves statusLabel's text as it is.
                case R.id.typeGroup:
                    typeIndicator.setVisibility(View.VISIBLE);
                    statusIndicator.setVisibility(View.INVISIBLE);
                    typeTabText.setTextColor(hostActivity.getColor(R.color.gray_type_text));
                    typeLabel.setTextColor(hostActivity.getColor(R.color.gray_type_selected_text));
                    typeLabel.setText("交易类型");
                    if (filterMode > 0) {
                        typeArrow.setSelected(false);
                        statusArrow.setSelected(false);
                        filterMode = 0;
                        filterContainer.setVisibility(View.GONE);
                        filterContainer.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_down));
                        filterMask.setVisibility(View.GONE);
                        filterMask.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_left));
                        filterAdapter.setSelectedPosition(0);
                    }
                    tradeTypeIndex = 0;
                    statusIndex = 0;
                    tradeTypeId = "";
                    statusId = "";
                    pageNo = 1;
                    records.clear();
                    recordAdapter.notifyDataSetChanged();
                    loadRecords(tradeTypeId + "");
                    break;
                // Confirm commits the pending index of the open panel into its id and caption,
                // closes the panel and reloads page 1. In mode 0 nothing is committed but the
                // reload still runs. Example: mode 2 with tradeTypeIndex 1 sets typeLabel to that
                // entry's title and tradeTypeId to its name id.
                case R.id.buttonBasicPrimary:
                    if (filterMode == 2) {
                        // This relies on displayList still holding tradeList, which the type tab
                        // loaded when it set mode 2.
                        typeLabel.setText(displayList.get(tradeTypeIndex).getRealtimetitle());
                        tradeTypeId = displayList.get(tradeTypeIndex).getName_id();
                        typeArrow.setSelected(false);
                    } else if (filterMode == 3) {
                        statusArrow.setSelected(false);
                        statusId = displayList.get(statusIndex).getName_id();
                        statusLabel.setText(displayList.get(statusIndex).getRealtimetitle());
                        statusLabel.setTextColor(hostActivity.getColor(R.color.gray_type_text));
                    }
                    filterMode = 0;
                    filterMask.setVisibility(View.GONE);
                    filterMask.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_left));
                    filterContainer.setVisibility(View.GONE);
                    filterContainer.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.cs_dropdownpanel_down));
                    pageNo = 1;
                    records.clear();
                    recordAdapter.notifyDataSetChanged();
                    loadRecords(tradeTypeId + "");
                    break;
                default:
                    return;
            }
        }
    };

    /**
     * Runs on every return to the screen, including the first start right after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Visibility is chosen from records as they are before the delayed reload. On first start
        // records is empty, so the empty layout is shown and the list is hidden.
        if (!BaseActivity2.isNetworkAvailable()) {
            refreshView.setVisibility(View.GONE);
            offlineView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            offlineView.setVisibility(View.GONE);
            if (records.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        }
        // After 200 ms it restarts at page 1 with the committed filters, so each resume drops the
        // loaded pages and requests the first one again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                records.clear();
                recordAdapter.notifyDataSetChanged();
                loadRecords(tradeTypeId + "");
            }
        }, 200);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    }

    /**
     * This posts the page, the given trade type, the chosen status and the channel type from the
     * intent as a token request. Results are delivered to CaptilListCallback. channelType is null
     * when the intent carried no "channel_type" extra.
     */
    public final void loadRecords(String tradeType) {
        // The loading indicator is shown on every call, for page-1 loads and load-more alike.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // All values are strings: pageNo is converted with + "", so page 3 is sent as "3".
        params.put("page", pageNo + "");
        params.put("tradeType", tradeType);
        params.put("status", statusId);
        params.put("channelType", channelType);
        // Each call creates a new CaptilListCallback holding this activity, and that callback
        // receives the response.
        HttpHelper.postTokenRequest(params, this, this.getApplication(), "https://api.example/api/v1/lockmaney/locklist", "TRANSACTION", new CaptilListCallback(this));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
