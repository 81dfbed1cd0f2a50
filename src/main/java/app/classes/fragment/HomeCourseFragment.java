/*
 * Paged course list for one category. loadCourses requests pages of 20 and appends the returned
 * items to courseList, which the adapter shows. Pull-to-refresh restarts at page 1, and load-more
 * raises page and asks for the next one. On every resume, refreshCourses re-requests page 1 sized
 * to the current list and hands the reply to ActListSubscriber. page, courseList and the refresh
 * layout's load-more flag are shared by the listeners and the response handler, all on the main
 * thread, and the view is built once and kept in rootView.
 */
package app.classes.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.ToastUtils;

import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.MyViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.activity.list.ActivityAdapter;
import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.net.RetrofitClient;
import app.util.HttpHelper;
import app.util.UserApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCourseFragment extends Fragment {

    public MainTabActivity2 activity;
    public RecyclerView recyclerView;
    public MyViewPager viewPager;
    public SmartRefreshLayout refreshLayout;
    /**
     * Sent as courseTypeId. The values "0" and "7" make even the first page show the loading
     * indicator.
     */
    public String categoryId = "";
    public LinearLayoutManager layoutManager;
    public NestedScrollView emptyScrollView;
    public View rootView;
    public View contentView;

    /**
     * Last requested page, counted from 1. It is raised before a load-more request and stepped
     * back when that request fails.
     */
    public int page = 1;
    //用于存放所有案例的集合
    public List<ActBean> courseList = new ArrayList<>();
    public List<ActBean> courseListCopy = new ArrayList<>();

    public ActivityAdapter adapter;
    public float touchDownX, touchDownY, touchStartX, touchStartY;

    private Handler handler = new Handler(Looper.getMainLooper());
    public boolean loaded = false;

    /**
     * Requests the given page and appends its items. It never clears courseList, so a caller that
     * starts over must empty the list first, as the refresh listener does.
     */
    public final void loadCourses(final int page) {
        // The loading indicator shows for any page after the first, and on page 1 only for
        // categories "0" and "7"; for example, category "3" page 1 loads without it.
        if (categoryId.equals("0")||categoryId.equals("7") || page > 1) {
            activity.showLoading();
        }
        HashMap<String, String> othersMap = new HashMap<>();
        othersMap.put("page", "" + page);
        // The page size is fixed at 20, so page 3 asks for items 41 to 60.
        othersMap.put("limit", "" + 20);
        othersMap.put("courseTypeId", categoryId);

        Map<String, String> headerMaps = HttpHelper.buildRequestParams(othersMap, this.activity);

        RetrofitClient.create("https://backend.example").api.listCourses(headerMaps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber(activity) {
                    private JsonArray dataArray;

                    @Override
                    public void onError(Throwable e) {
                        activity.dismissLoading();
                        refreshLayout.finishLoadMore();
                        // page is rolled back only if no newer request has changed it. If page 3
                        // fails while page is still 3, page becomes 2, so the next load-more asks
                        // for 3 again.
                        if (page > 1 && HomeCourseFragment.this.page == page) {
                            HomeCourseFragment.this.page = page - 1;
                        }
                        // Any failure shows the empty placeholder, even when earlier pages are
                        // already in the list.
                        emptyScrollView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object value) {
                        JsonObject jo = (JsonObject) value;
                        JsonObject jsonObject = HttpHelper.handleResponse(jo, activity, "PRODUCT/DETAIL");
                        activity.dismissLoading();
                        String result;

                        Log.i("devlog", "onNext  value=" + jsonObject);
                        // Visibility is first set from the list as it stood before this reply; it
                        // is set again at the end once new items are added.
                        if (courseList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyScrollView.setVisibility(View.GONE);
                        } else {
                            emptyScrollView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        refreshLayout.finishLoadMore();
                        // Same result coding as the other handlers: "1" for success, "2" for
                        // another code, "4" for a null reply.
                        if (jsonObject != null) {
                            result = TextHelper.jsonFieldEquals(jsonObject, "code", "1") ? "1" : "2";
                        } else {
                            result = "4";
                        }

                        if (!result.equals("1")) {
                            return;
                        } else if (jsonObject.get("data").isJsonNull()) {
                            return;
                        }

                        JsonObject data = TextHelper.parseJsonField(jsonObject, "data");
                        if (data == null) {
                            return;
                        } else if (data.has("dataList") && data.get("dataList").isJsonArray()) {
                            this.dataArray = data.get("dataList").getAsJsonArray();

                            // Paging fields are optional; without totalPage the items are appended
                            // and the load-more flag is left unchanged.
                            if (data.has("totalPage")) {
                                int totalPage = UserApi.getJsonInt(data, "totalPage");
                                int total = UserApi.getJsonInt(data, "total");
                                // total reaches the adapter only from a first-page reply.
                                if (page == 1) {
                                    adapter.totalCount = total;
                                    adapter.notifyDataSetChanged();

                                }

                                // Load-more stays on while more pages exist. With totalPage 3,
                                // page 2 enables it and page 3 disables it.
                                if (totalPage > page) {
                                    refreshLayout.setEnableLoadMore(true);

                                } else {
                                    refreshLayout.setEnableLoadMore(false);

                                }

                                // A page past the last adds nothing. For page 4 of 3, load-more is
                                // off, a toast appears because page is above 1, and the method
                                // returns before the final visibility update.
                                if (totalPage < page) {
                                    if (page > 1) {
                                        ToastUtils.showToast("没有更多了");
                                    }
                                    return;
                                }
                            }

                            int courseSize = this.dataArray.size();

                            for (int index = 0; index < courseSize; ++index) {
                                JsonObject courseElement = this.dataArray.get(index).getAsJsonObject();
                                Log.i("itcast", courseElement + "详细信息");
                                ActBean course = new ActBean();
                                course.setBid(UserApi.getJsonString(courseElement, "id"));
                                course.setTitle(UserApi.getJsonString(courseElement, "title"));
                                course.setTime(UserApi.getJsonString(courseElement, "createTime"));
                                // A resize query is appended to the cover address to ask for a 300
                                // by 300 image.
                                course.setUrl(UserApi.getJsonString(courseElement, "cover") + "?x-oss-process=image/resize,h_300,w_300");
                                course.setStatus(UserApi.getJsonString(courseElement, "status"));

                                course.setStoreType(UserApi.getJsonString(courseElement, "type"));
                                course.setHot(UserApi.getJsonString(courseElement, "views"));
                                courseList.add(course);
                            }


                            adapter.notifyDataSetChanged();
                        }

                        if (courseList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyScrollView.setVisibility(View.GONE);
                        } else {
                            emptyScrollView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Reloads everything shown so far in one request: page 1 with limit set to courseList.size(),
     * for example 60 after three pages. With an empty list the limit sent is 0. The reply goes to
     * ActListSubscriber, not to loadCourses's handler.
     */
    public final void refreshCourses() {
        HashMap<String, String> othersMap = new HashMap<>();
        othersMap.put("page", "" + 1);
        othersMap.put("limit", "" + courseList.size());
        othersMap.put("courseTypeId", categoryId);

        Map<String, String> headerMaps = HttpHelper.buildRequestParams(othersMap, this.activity);

        RetrofitClient.create("https://backend.example").api.listCourses(headerMaps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ActListSubscriber(this, activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call builds the view. Later calls detach and return the same rootView, so
        // the list and paging state survive.
        if (rootView == null) {
            contentView = inflater.inflate(R.layout.activity_item, container, false);
            activity = (MainTabActivity2) getActivity();

            // Empties any items left in the field before the adapter is created with this list
            // object.
            courseList.clear();

            recyclerView = contentView.findViewById(R.id.myactivityview);
            recyclerView.setHasFixedSize(true);
            adapter = new ActivityAdapter(courseList, activity);
            recyclerView.setAdapter(adapter);

            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            emptyScrollView = contentView.findViewById(R.id.emptyScrollView);

            contentView.findViewById(R.id.btnRefresh);

            refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.sfreshLayout);
            refreshLayout.setEnableOverScrollBounce(false);
            // Shrink the footer to a height of 0
            refreshLayout.setFooterHeight(0);
            refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
            refreshLayout.setEnableScrollContentWhenLoaded(true);
            // Load-more starts off. loadCourses enables it once a reply reports more pages, and
            // auto load-more then triggers onLoadMore as the list reaches its end.
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setEnableHeaderTranslationContent(true);
            refreshLayout.setEnableFooterTranslationContent(true);
            recyclerView.setNestedScrollingEnabled(true);
            refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
                @Override
                public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                    // Refresh restarts at page 1 and empties the list first, so the new page is
                    // not added after old rows. finishRefresh runs right after the request is
                    // sent, not when its reply arrives.
                    page = 1;
                    courseList.clear();
                    adapter.notifyDataSetChanged();
                    loadCourses(page);

                   ((SmartRefreshLayout) refreshlayout).finishRefresh();
                }
            });

            refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
                @Override
                public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                    // page is raised when the delayed task runs 100 ms later. If that request
                    // fails, onError steps page back.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadCourses(++page);

                        }
                    }, 100);

                }
            });


            recyclerView.setOnTouchListener(new PagerTouchListener(this));

            // The first page is requested 200 ms after the view is built. onResume's
            // refreshCourses also runs on first display, while courseList is still empty.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadCourses(page);

                }
            }, 200);


            // rootView is assigned last, so it is non-null only after the whole setup above has
            // run.
            rootView = contentView;
        } else {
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

        // Each resume re-requests the whole visible list through refreshCourses.
        refreshCourses();

    }

}
