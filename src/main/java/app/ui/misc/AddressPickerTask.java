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
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;

/**
 * Parses province data off the UI thread, then configures and shows a linkage picker whose wheels
 * are preselected from the given province, city and county names.
 */
public class AddressPickerTask extends AsyncTask<String, Void, ArrayList<Province>> {
    public String addressJson;
    public String provinceName = "";
    public String cityName = "";
    public String countyName = "";
    public BaseActivity2 activity;
    public e.c.a.a.a picker;
    public AddressCallback pickListener;
    public View headerView;
    public View contentView;
    public boolean compactStyle = false;

    @Override
    public void onPreExecute() {
    }

    @Override
    public ArrayList<Province> doInBackground(String... params) {
        if (params != null) {
            // Params fill province, city and county in that order. Any other count keeps the
            // current names, which start empty.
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
        try {
            ToastUtils.readStream(activity.getAssets().open("city.json"));
            Log.i("shopapp", "onNext  value=step/query11  "+addressJson);
            // Any failure while reading or parsing is caught, so an empty or partial list is
            // returned and the task goes on.
            data.addAll(com.alibaba.fastjson.JSON.parseArray(addressJson,Province.class));


        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void onPostExecute(ArrayList<Province> result) {
        // An empty result skips the picker entirely and reports onDataEmpty instead.
        if (result.size() > 0) {
            // An existing picker is reused; the settings below are applied again every time.
            if (picker == null) {
                picker = new e.c.a.a.a(activity, result);
            }
            picker.i0 = false;
            picker.j0 = compactStyle;
            picker.y = activity.getResources().getColor(R.color.base_purple);
            picker.f_4.setBackground(activity.getResources().getDrawable(R.drawable.msg_edittext_bg_style));
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Header and content views are inflated fresh on each run and replace the picker's
            // previous ones.
            headerView = inflater.inflate(R.layout.header_view, null, false);
            contentView = inflater.inflate(R.layout.content_cardholder_mobile_tab, null, false);
            picker.E = headerView;
            final View root = contentView;
            picker.C = root;
            // tv_header is looked up in the content layout, not in the header view.
            TextView headerTitle = root.findViewById(R.id.tv_header);
            headerTitle.setText("请选择开户地区");

            Button cardholderConfirm = root.findViewById(R.id.cardholder_mobile_confirm);
            cardholderConfirm.setOnClickListener(new AddressConfirmListener(this));

            TextView cancel = headerView.findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(new AddressCancelListener(this));
            picker.i = activity.getResources().getColor(R.color.black);
            picker.h = true;
            picker.j = 1;
            picker.d(R.string.pickerview_add);
            picker.n = 0;
            picker.o = 20;
            picker.H = 18;
            picker.G = 100;
            picker.K = activity.getResources().getColor(R.color.colorAccent);
            int lineColor = activity.getResources().getColor(R.color.black_deep);
            // The line config is created on demand so its fields can be set below.
            if (picker.Q == null) {
                picker.Q = new WheelView.a();
            }
            WheelView.a lineConfig = picker.Q;
            lineConfig.a_4 = true;
            lineConfig.c = lineColor;
            picker.e_4.setCancelable(true);
            if (compactStyle) {
                picker.b0 = 0.8f;
                picker.c0 = 1f;
                picker.d0 = 0f;
            } else {
                picker.b0 = 1.0f;
                picker.c0 = 1.0f;
                picker.d0 = 1.0f;
            }

            // Preselect the wheels that match the given province, city and county
            LinkagePicker linkagePicker = picker;
            // The names are wrapped in entities so each level can be matched by equals, id or name
            // containment.
            Province province = new Province(provinceName);
            City city = new City(cityName);
            County county = new County(countyName);
            LinkagePicker.i_2 provider = linkagePicker.a0;
            // Preselection needs the data provider; without one this throws instead of showing the
            // picker.
            if (provider == null) {
                throw new IllegalArgumentException("please set data provider at first");
            }
            int firstIndex = 0;
            // The first province that matches sets X. With no match, X keeps its previous value.
            for (LinkageFirst first : ((e.c.a.a.a.d_2) provider).a) {
                if (first.equals(province) || first.getId().equals(province.getId())
                        || first.getName().contains(province.getName())) {
                    linkagePicker.X = firstIndex;
                    break;
                }
                firstIndex++;
            }
            province.getName();
            int secondIndex = 0;
            // Cities are listed for the province at index X. An id or name match sets Y.
            for (LinkageSecond second : ((e.c.a.a.a.d_2) linkagePicker.a0).a(linkagePicker.X)) {
                if (second.equals(city)) {
                    linkagePicker.X = firstIndex;
                    break;
                }
                if (second.getId().equals(city.getId()) || second.getName().contains(city.getName())) {
                    linkagePicker.Y = secondIndex;
                    break;
                }
                secondIndex++;
            }
            city.getName();
            int thirdIndex = 0;
            // Counties are listed for the chosen X and Y. A match by equals, or by id or name on
            // LinkageThird items, sets Z.
            for (Object third : ((e.c.a.a.a.d_2) linkagePicker.a0).b(linkagePicker.X, linkagePicker.Y)) {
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
                linkagePicker.Z = thirdIndex;
                break;
            }
            String selectInfo = "init select third: " + county + ", index:" + linkagePicker.Z;

            picker.setOnAddressPickListener(pickListener);
            // The picker is shown, and onPickerShown fired, only when b() returns false. Otherwise
            // only the listener is replaced.
            if (!picker.b()) {
                picker.f();

                pickListener.onPickerShown();
            }
        } else {
            pickListener.onDataEmpty();
        }
    }

    /**
     * activity must be a BaseActivity2; any other type fails the cast with ClassCastException.
     */
    public AddressPickerTask(Activity activity, String addressJson) {
        super();
        this.activity = (BaseActivity2) activity;
        this.addressJson = addressJson;
    }

    /**
     * Adds a shown notice and an empty-data notice to the picker's own callback.
     */
    public interface AddressCallback extends e.c.a.a.a.e_2 {
        void onPickerShown();

        void onDataEmpty();
    }

}
