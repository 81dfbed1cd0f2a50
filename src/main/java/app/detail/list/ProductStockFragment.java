/*
 * Shows a paged list of stock log entries for one order inside DailiDetialActivity. onCreateView
 * builds the view once, wires a RecyclerView to a LoadMoreAdapter and requests the first page with
 * loadStockLog. StockLogCallback and StockLogRunnable parse the reply, append entries to items and
 * call refreshPage to hand them to the adapter. Stopping a scroll at the end of the list requests
 * the next page after a short delay. The public fields are state shared with those helper classes
 * and with FragmentTouchListener.
 */
package app.detail.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.drarenia.buy.R;
import cn.drarenia.buy.Activity.DailiDetialActivity;
import cn.drarenia.buy.bean.ActBean;

import com.google.gson.JsonArray;

import app.activity.list.LoadMoreAdapter;
import app.util.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductStockFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
   public View view;
   public DailiDetialActivity activity;
   /**
    * Holds every entry loaded so far across all pages; getPage slices it for the adapter.
    */
   public List<ActBean> items = new ArrayList<>();

   public ProductStockFragment() {
   }
   @SuppressLint("ValidFragment")
   public ProductStockFragment(String orderId) {
      this.order_id = orderId;
      // Kept in the arguments as well, so a fragment the system recreates keeps its order.
      Bundle args = new Bundle();
      args.putString("order_id", orderId);
      setArguments(args);
   }
   public String order_id = "";

   /**
    * Replaces the adapter's list with an empty one and hands it the first ten stored entries via
    * refreshPage, without sending a new request; the spinner is switched off after one second
    * whatever the outcome.
    */
   @Override
   public void onRefresh() {
      refreshLayout.setRefreshing(true);
      adapter.items=new ArrayList<>();
      refreshPage(0, 10);
      new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            refreshLayout.setRefreshing(false);
         }
      }, 1000);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // The view is built only once and then reused; on later calls it is detached from its old
      // parent first, since a view that still has a parent cannot be added to a new container.
      if (rootView != null) {
         ViewGroup parent = (ViewGroup) rootView.getParent();
         if (parent != null) {
            parent.removeView(rootView);
         }
      } else {
         view = inflater.inflate(R.layout.layout_product_stock, container, false);
         activity = (DailiDetialActivity) getActivity();
         // Reading the order id back from the arguments covers a fragment recreated through the
         // empty constructor.
         if (getArguments() != null) {
            order_id = getArguments().getString("order_id", "");
         }
         items.clear();
         // items was cleared just above, so the adapter starts with an empty list and a false
         // flag.
         adapter = new LoadMoreAdapter(getPage(0, 10), activity, getPage(0, 10).size() > 0 ? true : false);
         recyclerView = view.findViewById(R.id.list_left);
         recyclerView.setHasFixedSize(true);
         layoutManager = (new LinearLayoutManager(activity));
         recyclerView.setLayoutManager(layoutManager);
         recyclerView.setAdapter(adapter);
         scrollView = view.findViewById(R.id.scrollView);
         refreshLayout = view.findViewById(R.id.layout2);
         refreshLayout.setColorSchemeResources(
                 android.R.color.holo_blue_light, android.R.color.holo_red_light,

                 android.R.color.holo_orange_light, android.R.color.holo_green_light
         );
         // The pull gesture is switched off, so onRefresh only runs when triggered from code.
         refreshLayout.setEnabled(false);
         refreshLayout.setOnRefreshListener(this);
         recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
               super.onScrollStateChanged(recyclerView, newState);
               // Loads the next page when the last visible row is the adapter's last item, or the
               // one before it while the adapter is loading. Example: with 11 adapter items, row
               // 10 triggers when not loading and row 9 when loading. page is only raised inside
               // the delayed task, 500 ms later.
               if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                  if ((!adapter.loading && lastVisibleItem + 1 == adapter.getItemCount())) {
                     handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           page++;
                           loadStockLog(page);
                        }
                     }, 500);
                  }
                  if ((adapter.loading && lastVisibleItem + 2 == adapter.getItemCount())) {
                     handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           page++;

                           loadStockLog(page);
                        }
                     }, 500);
                  }
               }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
               super.onScrolled(recyclerView, dx, dy);
               // Kept current on every scroll so the idle check above uses the latest position.
               lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
         });

         recyclerView.setOnTouchListener(new FragmentTouchListener(this));
         // The page number is not sent with the request; it only travels to StockLogCallback,
         // which compares it with last_page in the reply.
         loadStockLog(page);
         rootView = view;
      }
      return rootView;
   }

   public final void loadStockLog(final int page) {
      Map<String, String> params = new HashMap<>();
      params.put("orderId", "" + order_id);
      activity.getApplication();
      HttpHelper.postJsonRequest(params, activity, "https://app-api.example/api/history/myProductStockLog", "myProductStockLog", new StockLogCallback(this, page));
   }
   /**
    * Returns the entries from start inclusive to end exclusive, skipping indexes past the end of
    * items, so a range that is too long gives a shorter or empty list instead of throwing.
    * Example: with 3 items, getPage(0, 10) returns those 3.
    */
   public final List<ActBean> getPage(int start, int end) {
      List<ActBean> list = new ArrayList<>();
      list.clear();
      for (int i = start; i < end; i++) {
         if (i < items.size()) {
            list.add(items.get(i));
         }
      }
      return list;
   }
   public int lastVisibleItem = 0;
   /**
    * Number of the page most recently requested; starts at 1 and is raised before each load-more
    * request.
    */
   public int page = 1;
   /**
    * Bound to the main looper so delayed page loads run on the UI thread.
    */
   public Handler handler = new Handler(Looper.getMainLooper());
   public LoadMoreAdapter adapter;
   public RecyclerView recyclerView;

   public SwipeRefreshLayout refreshLayout;
   public LinearLayoutManager layoutManager;
   /**
    * A non-empty slice goes to the adapter with true; an empty one sends null with false.
    */
   public final void refreshPage(int start, int end) {
      List<ActBean> list = getPage(start, end);
      if (list.size() > 0) {
         adapter.updateData(list, true);
      } else {
         adapter.updateData(null, false);
      }
   }
   /**
    * Set by FragmentTouchListener once a gesture's direction is decided, cleared on press and
    * release.
    */
   public boolean isDragging = false;
   public View rootView;
   /**
    * Raw list array from the most recent reply, written by StockLogRunnable.
    */
   public JsonArray lastPageItems;
   public ActBean currentAct;
   /**
    * Boxed coordinates written by FragmentTouchListener; they stay null until the first touch.
    */
   public Float touchStartX;
   public Float touchStartY;
   /**
    * Hidden by StockLogRunnable once any entries exist, shown while there are none.
    */
   public NestedScrollView scrollView;
   public Float touchX;
   public Float touchY;
}
