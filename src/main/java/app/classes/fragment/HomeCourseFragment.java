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

/**
 * Paged course list for one categoryId inside MainTabActivity2, with pull-to-refresh, load-more
 * and an empty view as fallback.
 */
public class HomeCourseFragment extends Fragment {

    public MainTabActivity2 activity;
    public RecyclerView recyclerView;
    public MyViewPager viewPager;
    public SmartRefreshLayout refreshLayout;
    public String categoryId = "";
    public LinearLayoutManager layoutManager;
    public NestedScrollView emptyScrollView;
    public View rootView;
    public View contentView;

    /**
     * 1-based page of the latest request; pull-to-refresh resets it to 1 and load-more
     * pre-increments it.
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
     * Fetches one page of 20 for categoryId and appends its items to courseList; when restarting
     * at page 1 the caller must clear the list first.
     */
    public final void loadCourses(final int page) {
        // Loading is shown on every page for categories "0" and "7", and for any other category
        // only after page 1.
        if (categoryId.equals("0")||categoryId.equals("7") || page > 1) {
            activity.showLoading();
        }
        HashMap<String, String> othersMap = new HashMap<>();
        othersMap.put("page", "" + page);
        othersMap.put("limit", "" + 20);
        othersMap.put("courseTypeId", categoryId);

        Map<String, String> headerMaps = HttpHelper.buildRequestParams(othersMap, this.activity);

        RetrofitClient.create("https://backend.example").api.getCourseList(headerMaps)
                .c(io.reactivex.schedulers.Schedulers.io()).a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber(activity) {
                    private JsonArray dataArray;

                    @Override
                    public void onError(Throwable e) {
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
                        // Visibility is set from the current list before parsing and again after
                        // appending, so a rejected response still leaves a consistent view.
                        if (courseList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyScrollView.setVisibility(View.GONE);
                        } else {
                            emptyScrollView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        refreshLayout.h();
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

                            // y gets true only while pages remain: totalPage 3 with page 2 gives
                            // true, with page 3 it gives false.
                            if (data.has("totalPage")) {
                                int totalPage = UserApi.getJsonInt(data, "totalPage");
                                int total = UserApi.getJsonInt(data, "total");
                                // total is stored only from page 1, so later pages never change
                                // adapter.totalCount.
                                if (page == 1) {
                                    adapter.totalCount = total;
                                    adapter.notifyDataSetChanged();

                                }

                                if (totalPage > page) {
                                    refreshLayout.y(true);

                                } else {
                                    refreshLayout.y(false);

                                }

                                // Past the last page, e.g. page 4 of 3, nothing is appended; the
                                // "no more" message shows only for page > 1.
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
                                // The x-oss-process query asks the image service for a 300x300
                                // resize of the cover.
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
     * Re-fetches page 1 with limit equal to the current item count, so every loaded row refreshes
     * in one request; an empty list sends limit "0".
     */
    public final void refreshCourses() {
        HashMap<String, String> othersMap = new HashMap<>();
        othersMap.put("page", "" + 1);
        othersMap.put("limit", "" + courseList.size());
        othersMap.put("courseTypeId", categoryId);

        Map<String, String> headerMaps = HttpHelper.buildRequestParams(othersMap, this.activity);

        RetrofitClient.create("https://backend.example").api.getCourseList(headerMaps)
                .c(io.reactivex.schedulers.Schedulers.io()).a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ActListSubscriber(this, activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            contentView = inflater.inflate(R.layout.activity_item, container, false);
            activity = (MainTabActivity2) getActivity();

            // Each newly built view starts from an empty list, so pages are never appended onto
            // rows from an earlier view.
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
            refreshLayout.C = false;
            // Shrink the footer to a height of 0 and re-lay it out if it is already attached
            int footerHeight = f.j.a.a.g.b.c(0.0F);
            // Runs only when the computed height differs from j0 and k0 accepts l; otherwise the
            // footer is left as it is.
            if (footerHeight != refreshLayout.j0) {
                f.j.a.a.c.a footerState = refreshLayout.k0;
                f.j.a.a.c.a exactState = f.j.a.a.c.a.l;
                if (footerState.a(exactState)) {
                    refreshLayout.j0 = footerHeight;
                    f.j.a.a.b.g_2 footer = refreshLayout.t0;
                    if (footer != null && refreshLayout.G0 && refreshLayout.k0.b) {
                        f.j.a.a.c.b spinnerStyle = footer.getSpinnerStyle();
                        if (spinnerStyle != f.j.a.a.c.b.g && spinnerStyle != f.j.a.a.c.b.d) {
                            View footerView = refreshLayout.t0.getView();
                            ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
                            ViewGroup.MarginLayoutParams params;
                            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                params = (ViewGroup.MarginLayoutParams) layoutParams;
                            } else {
                                // Without margin params, the shared P0 supplies the margins.
                                params = SmartRefreshLayout.P0;
                            }
                            // Height minus the vertical margins, floored at 0, so margins larger
                            // than j0 never give a negative measure spec.
                            footerView.measure(View.MeasureSpec.makeMeasureSpec(footerView.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(Math.max(refreshLayout.j0 - params.bottomMargin
                                    - params.topMargin, 0), View.MeasureSpec.EXACTLY));
                            int leftMargin = params.leftMargin;
                            // With spinner style c the footer starts j0 higher, i.e. shifted up by
                            // its own height.
                            int top = params.topMargin + refreshLayout.n0 - (spinnerStyle == f.j.a.a.c.b.c ? refreshLayout.j0 : 0);
                            footerView.layout(leftMargin, top, footerView.getMeasuredWidth() + leftMargin,
                                    footerView.getMeasuredHeight() + top);
                        }
                        refreshLayout.k0 = exactState;
                        f.j.a.a.b.g_2 attachedFooter = refreshLayout.t0;
                        f.j.a.a.b.h_2 kernel = refreshLayout.y0;
                        int height = refreshLayout.j0;
                        attachedFooter.n(kernel, height, (int) (refreshLayout.p0 * height));
                    } else {
                        refreshLayout.k0 = f.j.a.a.c.a.k;
                    }
                }
            }
            refreshLayout.y(false);//是否启用上拉加载功能
            refreshLayout.O = true;
            refreshLayout.x(true);
            refreshLayout.M = true;
            refreshLayout.L = true;
            recyclerView.setNestedScrollingEnabled(true);
            refreshLayout.c0 = new f.j.a.a.f.c_2() {
                @Override
                public void a(f.j.a.a.b.i_2 refreshlayout) {
                    // Refresh restarts at page 1 and clears the list first, because loadCourses
                    // only ever appends.
                    page = 1;
                    courseList.clear();
                    adapter.notifyDataSetChanged();
                    loadCourses(page);

                   ((SmartRefreshLayout) refreshlayout).p();
                }
            };

            refreshLayout.B(new f.j.a.a.f.b() {
                @Override
                public void a(f.j.a.a.b.i_2 refreshlayout) {
                    // Load-more waits 100 ms, then pre-increments page so the request is for the
                    // following page.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadCourses(++page);

                        }
                    }, 100);

                }
            });


            recyclerView.setOnTouchListener(new PagerTouchListener(this));

            // The first page is requested 200 ms after the view is built, not inside onCreateView.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadCourses(page);

                }
            }, 200);


            // rootView is assigned only at the end, so a later onCreateView reuses this tree
            // instead of rebuilding it.
            rootView = contentView;
        } else {
            // The reused view may still have its old parent; it must be detached before it can be
            // returned again.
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

        // Every resume refreshes the rows already loaded instead of restarting from page 1.
        refreshCourses();

    }

}
