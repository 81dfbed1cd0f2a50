/*
 * Loads a province, city and county list off the UI thread and then shows a three-column address
 * picker with matching rows preselected. doInBackground parses addressJson into Province objects.
 * onPostExecute, back on the UI thread, builds or reuses the picker, styles it and attaches header
 * and footer views. It then walks the provider's three levels in order to find the indices to
 * preselect, because each level's list depends on the index chosen above it. The confirm and
 * cancel listeners reach back into the shared picker field, and the caller's AddressCallback hears
 * the pick, the showing, or an empty result.
 */
package app.ui.misc;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import common.util.ToastUtils;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.LinkageFirst;
import cn.qqtheme.framework.entity.LinkageSecond;
import cn.qqtheme.framework.entity.LinkageThird;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;

public class AddressPickerTask extends AsyncTask<String, Void, ArrayList<Province>> {
    /**
     * JSON array text that doInBackground parses into Province objects; set by the constructor.
     */
    public String addressJson;
    /**
     * Province, city and county names are used only to preselect wheels; doInBackground overwrites
     * them from its arguments.
     */
    public String provinceName = "";
    public String cityName = "";
    public String countyName = "";
    public BaseActivity2 activity;
    /**
     * Built on the first non-empty result and reused on later runs, so earlier settings persist
     * unless set again; the two click listeners reach it through this task.
     */
    public AddressPicker picker;
    public AddressCallback pickListener;
    public View headerView;
    public View contentView;
    /**
     * When true, the county column is hidden and given zero weight, leaving two visible wheels.
     */
    public boolean compactStyle = false;

    @Override
    public void onPreExecute() {
    }

    @Override
    public ArrayList<Province> doInBackground(String... params) {
        // One argument sets the province, two add the city, three add the county; any other count
        // leaves all three names as they were, so execute("A", "B") keeps countyName unchanged.
        if (params != null) {
            switch (params.length) {
                case 1:
                    provinceName = params[0];
                    break;
                case 2:
                    provinceName = params[0];
                    cityName = params[1];
                    break;
                case 3:
                    provinceName = params[0];
                    cityName = params[1];
                    countyName = params[2];
                    break;
            }
        }
        ArrayList<Province> data = new ArrayList<>();
        // Any exception, from opening the asset or from parsing, is printed and leaves data empty,
        // since addAll runs only after parseArray returns; onPostExecute then reports onDataEmpty.
        try {
            ToastUtils.readStream(activity.getAssets().open("city.json"));
            Log.i("shopapp", "onNext  value=step/query11  "+addressJson);
            data.addAll(com.alibaba.fastjson.JSON.parseArray(addressJson,Province.class));


        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void onPostExecute(ArrayList<Province> result) {
        // An empty list skips the picker entirely and goes straight to the callback's onDataEmpty.
        if (result.size() > 0) {
            if (picker == null) {
                picker = new AddressPicker(activity, result);
            }
            picker.setHideProvince(false);
            picker.setHideCounty(compactStyle);
            picker.setSelectedTextColor(activity.getResources().getColor(R.color.base_purple));
            picker.getRootView().setBackground(activity.getResources().getDrawable(R.drawable.msg_edittext_bg_style));
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Header and footer views are inflated anew on every run and replace the ones set on
            // the reused picker.
            headerView = inflater.inflate(R.layout.header_view, null, false);
            contentView = inflater.inflate(R.layout.content_cardholder_mobile_tab, null, false);
            picker.setHeaderView(headerView);
            final View root = contentView;
            picker.setFooterView(root);
            TextView headerTitle = root.findViewById(R.id.tv_header);
            headerTitle.setText("请选择开户地区");

            // The confirm button lives in the footer view, while the cancel text sits in the
            // header view.
            Button cardholderConfirm = root.findViewById(R.id.cardholder_mobile_confirm);
            cardholderConfirm.setOnClickListener(new AddressConfirmListener(this));

            TextView cancel = headerView.findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(new AddressCancelListener(this));
            picker.setLabelTextColor(activity.getResources().getColor(R.color.black));
            picker.setCanLoop(true);
            picker.setOffset(1);
            picker.setAnimationStyle(R.string.pickerview_add);
            picker.setContentPadding(0, 20);
            picker.setTextSize(18);
            picker.setItemWidth(100);
            picker.setSelectedTextColor(activity.getResources().getColor(R.color.colorAccent));
            int lineColor = activity.getResources().getColor(R.color.black_deep);
            // A LineConfig is created only when the picker has none, so the divider visibility and
            // color below always have an object to write to.
            if (picker.lineConfig == null) {
                picker.setLineConfig(new WheelView.LineConfig());
            }
            WheelView.LineConfig lineConfig = picker.lineConfig;
            lineConfig.setVisible(true);
            lineConfig.setColor(lineColor);
            picker.setCancelable(true);
            // Compact style gives the third column weight 0, matching the county wheel hidden
            // earlier.
            if (compactStyle) {
                picker.setColumnWeight(0.8f, 1f, 0f);
            } else {
                picker.setColumnWeight(1.0f, 1.0f, 1.0f);
            }

            // Preselect the wheels that match the given province, city and county
            LinkagePicker linkagePicker = picker;
            // Entities built from the stored names so they can be compared against provider items
            // by equals, id or name.
            Province province = new Province(provinceName);
            City city = new City(cityName);
            County county = new County(countyName);
            LinkagePicker.DataProvider provider = linkagePicker.provider;
            if (provider == null) {
                throw new IllegalArgumentException("please set data provider at first");
            }
            int firstIndex = 0;
            // The first province that matches sets the first index. With no match, it keeps its previous value.
            for (LinkageFirst first : provider.provideFirstData()) {
                // Name matching uses containment, so any listed name that includes the given one
                // matches; if the third item matches, selectedFirstIndex becomes 2.
                if (first.equals(province) || first.getId().equals(province.getId())
                        || first.getName().contains(province.getName())) {
                    linkagePicker.selectedFirstIndex = firstIndex;
                    break;
                }
                firstIndex++;
            }
            province.getName();
            int secondIndex = 0;
            // Cities are listed for the chosen province. An id or name match sets the second index.
            for (LinkageSecond second : linkagePicker.provider.provideSecondData(linkagePicker.selectedFirstIndex)) {
                // Exact equality is tried before id or name containment; both record the same
                // index, and a miss leaves the picker's previous second index in place.
                if (second.equals(city)) {
                    linkagePicker.selectedSecondIndex = secondIndex;
                    break;
                }
                if (second.getId().equals(city.getId()) || second.getName().contains(city.getName())) {
                    linkagePicker.selectedSecondIndex = secondIndex;
                    break;
                }
                secondIndex++;
            }
            city.getName();
            int thirdIndex = 0;
            // Counties are listed for the chosen province and city. A match by equals, or by id or name
            // on LinkageThird items, sets the third index.
            for (Object third : linkagePicker.provider.provideThirdData(linkagePicker.selectedFirstIndex, linkagePicker.selectedSecondIndex)) {
                // Items that are not LinkageThird still count toward the index but can match only
                // through equals.
                if (!third.equals(county)) {
                    if (!(third instanceof LinkageThird)) {
                        thirdIndex++;
                        continue;
                    }
                    LinkageThird linkageThird = (LinkageThird) third;
                    if (!linkageThird.getId().equals(county.getId()) && !linkageThird.getName().contains(county.getName())) {
                        thirdIndex++;
                        continue;
                    }
                }
                linkagePicker.selectedThirdIndex = thirdIndex;
                break;
            }
            String selectInfo = "init select third: " + county + ", index:" + linkagePicker.selectedThirdIndex;

            picker.setOnAddressPickListener(pickListener);
            // The picker is shown, and onPickerShown fired, only when it is not showing yet. Otherwise
            // only the listener is replaced.
            if (!picker.isShowing()) {
                picker.show();

                pickListener.onPickerShown();
            }
        } else {
            pickListener.onDataEmpty();
        }
    }

    /**
     * The activity must be a BaseActivity2; any other Activity makes this cast throw
     * ClassCastException.
     */
    public AddressPickerTask(Activity activity, String addressJson) {
        super();
        this.activity = (BaseActivity2) activity;
        this.addressJson = addressJson;
    }

    /**
     * Adds two hooks to the library's pick listener: onPickerShown right after show is called, and
     * onDataEmpty when parsing produced no provinces.
     */
    public interface AddressCallback extends AddressPicker.OnAddressPickListener {
        void onPickerShown();

        void onDataEmpty();
    }

}
