/*
 * Lists course promotions for the public class screen. Each onResume calls loadPromotions, which
 * shows loading and fetches the list. On success it replaces noticeList with one bean per dataList
 * entry for NoticeAdapter to show. onCreateView also connects the activity's video player to
 * PlayerCallback and the retry button to RetryClickListener, and both work on this fragment's
 * fields. The view is built once and reused; a failed request shows the no-network view and any
 * reply hides it.
 */
package app.classes.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.drarenia.buy.Fragment.PublicClassActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.NocticeBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.activity.list.NoticeAdapter;
import app.net.NetSubscriber;
import app.net.RetrofitClient;
import app.util.HttpHelper;
import app.util.UserApi;
import app.helper.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionListFragment extends Fragment {
    public RecyclerView recyclerView;
    public PublicClassActivity activity;
    public View rootView;
    public View emptyView;
    public View noNetworkView;
    /**
     * The list the adapter shows. loadPromotions empties it on every reply, so it holds only the
     * latest result.
     */
    public List<NocticeBean> noticeList = new ArrayList<>();
    public NoticeAdapter adapter;

    /**
     * onCreateView must have run first, since this uses activity, adapter and noNetworkView.
     */
    public void loadPromotions() {
        activity.showLoading();

        Map<String, String> headerMaps = HttpHelper.buildRequestParams(new HashMap<String, String>(), this.activity);

        RetrofitClient.create("https://backend.example").api.listCoursePromote(headerMaps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber(this.activity) {
                    private JsonArray dataArray;

                    @Override
                    public void onNext(Object value) {
                        JsonObject jo = (JsonObject) value;
                        // The list is cleared as soon as any reply arrives, before its code is
                        // checked, so a reply without success leaves it empty.
                        noticeList.clear();
                        adapter.notifyDataSetChanged();
                        int results = 0;
                        JsonObject jsonObject = HttpHelper.handleResponse(jo, activity, "PRODUCT/DETAIL");
                        activity.dismissLoading();
                        // Any reply hides the no-network view, including one whose code is not
                        // success.
                        noNetworkView.setVisibility(View.GONE);
                        Log.i("devlog", "onNext  value=promotelist"+jsonObject);
                        String result;
                        if (jsonObject != null) {
                            // result is "1" for a success code, "2" for another code, and "4" when
                            // handleResponse returned null.
                            result = TextHelper.jsonFieldEquals(jsonObject, "code", "1") ? "1" : "2";
                        } else {
                            result = "4";
                        }

                        if (!result.equals("1")) {

                            return;
                        } else if (!jsonObject.get("data").isJsonNull()) {

                            JsonObject data = TextHelper.parseJsonField(jsonObject, "data");
                            if (data == null) {

                                return;
                            } else if (data.has("dataList") && data.get("dataList").isJsonArray()) {
                                this.dataArray = data.get("dataList").getAsJsonArray();
                                results = this.dataArray.size();
                                int index = 0;

                                // Adds entries 0 to results-1 in order. With an empty dataList the
                                // loop breaks at once and the adapter is still notified.
                                do {
                                    if (index >= results) {

                                        break;
                                    }

                                    JsonObject element = this.dataArray.get(index).getAsJsonObject();
                                    NocticeBean b = new NocticeBean();
                                    b.setId(UserApi.getJsonString(element, "id"));
                                    // studyStatus is kept as an int; PlayerCallback checks it for
                                    // 0 or 2 when a video ends.
                                    b.setStatus(UserApi.getJsonInt(element, "studyStatus"));
                                    b.setType(UserApi.getJsonString(element, "type"));
                                    b.setTitle(UserApi.getJsonString(element, "title"));
                                    b.setUrl(UserApi.getJsonString(element, "cover"));
                                    noticeList.add(b);
                                    ++index;
                                } while (true);

                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.dismissLoading();
                        noNetworkView.setVisibility(View.VISIBLE);
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Only the first call builds the view; later calls reuse rootView.
            rootView = inflater.inflate(R.layout.activiity_main_pbu_item, container, false);
            activity = (PublicClassActivity) getActivity();
            recyclerView = rootView.findViewById(R.id.mynoticeview);
            recyclerView.setHasFixedSize(true);
            adapter = new NoticeAdapter(noticeList, activity, "2", this);
            recyclerView.setAdapter(adapter);
            adapter.listener = activity;
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            //设置布局管理器
            recyclerView.setLayoutManager(mLayoutManager);

            // The player reports to PlayerCallback, which reads this fragment's adapter when a
            // video ends.
            activity.mPlayer.setVideoAllCallBack(new PlayerCallback(this));


            emptyView = rootView.findViewById(R.id.emptyView);
            noNetworkView = rootView.findViewById(R.id.noNetworkView);
            Button retryButton = noNetworkView.findViewById(R.id.retryButton);
            // The retry button checks the network before calling loadPromotions again.
            retryButton.setOnClickListener(new RetryClickListener(this));

        } else {
            // Detach the reused view from its old parent so it can be attached again.
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the list again, which clears and rebuilds noticeList.
        loadPromotions();

    }

}
