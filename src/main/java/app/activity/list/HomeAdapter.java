/*
 * Feeds a home RecyclerView whose first headerCount positions (one, as the constructor sets) show
 * a banner header, while later positions show product cards from items. When a header holder is
 * built, it stores the banner, its layout, the horizontal shop grid and the grid adapter in
 * adapter fields, so setBannerUrls and setShops act only once a header exists. Each header bind
 * wires four shortcut entries through setupEntry, which picks an action from the entry's title.
 * Product binds fill texts, show a countdown or an ended state for store type "1", and attach a
 * click handler that checks login and role before opening the detail screen. A Timer started in
 * the constructor runs a CountdownTask on this adapter every second.
 */
package app.activity.list;

import android.content.Intent;
import android.net.ParseException;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.helper.TextHelper;
import app.ui.widget.ScaleZoomPageTransformer;
import app.util.AppState;
import app.util.ImageLoader;
import app.util.UserApi;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.Activity.MyGaoYongActivity;
import cn.drarenia.buy.Fragment.PublicClassActivity;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.banner.Banner;
import cn.drarenia.buy.banner.GlideImageLoader2;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.MyGridView;
import cn.drarenia.buy.view.VolleyRoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list held by reference. A position indexes it directly, including the header
     * position, so with headerCount 1 the card at position 1 shows items.get(1), and getItemCount
     * equals items.size().
     */
    public List<ActBean> items;
    public MainTabActivity2 activity;
    Handler handler = new Handler(Looper.getMainLooper());

    public DisplayMetrics dm;
    /**
     * Screen width in pixels, read once at construction. The banner, the gap, the cover and the
     * shop-grid sizes are all fractions of it.
     */
    public final int screenWidth;
    /**
     * Number of leading header positions. getItemViewType and onBindViewHolder treat positions
     * below it as banner rows, and 0 makes every position a product row.
     */
    public int headerCount;
    public HomeAdapter(List<ActBean> items, MainTabActivity2 activity, boolean isGrid) {
        this.items = items;
        this.activity = activity;
        dm = new DisplayMetrics();
        //获取屏幕信息
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        headerCount = 1;
        if (bannerTask != null) bannerTask.cancel();
        // Runs CountdownTask with this adapter at once and then every 1000 ms on the Timer's own
        // thread, which lives until cancel is called on bannerTask.
        bannerTask = new Timer();
        bannerTask.schedule(new CountdownTask(this), 0, 1000);

    }



    /**
     * Binds one header shortcut by setting its icon and label. The click action is chosen by
     * matching title against the four labels passed in onBindViewHolder, so a label that matches
     * none falls to the default case and does nothing.
     */
    public final void setupEntry(View entry, final int iconResId, final String title) {
        ImageView imageView = entry.findViewById(R.id.imgView);
        imageView.setImageDrawable(activity.getDrawable(iconResId));

        TextView textView = entry.findViewById(R.id.textView);
        textView.setText(title);

        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (title) {
                    case "推广商品":
                        // When requireLogin returns false, the click stops before anything opens;
                        // the other two login-gated cases follow the same rule.
                        if(!AppState.requireLogin(activity)) return;
                        // Writes the adapter-wide intent field; only the cases that break out of
                        // the switch reach the startActivity call after it.
                        intent = new Intent(activity, MyGaoYongActivity.class);
                        break;
                    case "木材知识":
                        // Switches to the second tab with sortType 1, while the header's more text
                        // opens the same tab with sortType 0.
                        activity.tabHost.setCurrentTab(1);
                        AppState.sortType = 1;
                        return;
                    case "专题课程":
                        if(!AppState.requireLogin(activity)) return;
                        intent = new Intent(activity, PublicClassActivity.class);
                        break;
                    case "我的任务":
                        if(!AppState.requireLogin(activity)) return;
                        UserApi.openMyTask(activity);
                        return;
                    default:
                        return;
                }
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Views of one product card, looked up in item_home_list_normal, the layout onCreateViewHolder
     * inflates for view type 1.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleText, canBuyText, priceText, unitText, exclusiveText, hotText, rateText;
        public TextView hoursText, minutesText, secondsText;
        public VolleyRoundImageView imageView;

        public ProgressBar progressBar;
        public LinearLayout endedLayout, countdownLayout;

        public RelativeLayout coverLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.title);//标题
            imageView = itemView.findViewById(R.id.imageView);//图标
            canBuyText = (TextView) itemView.findViewById(R.id.canbuy);//可购数量
            priceText = (TextView) itemView.findViewById(R.id.mprice);//商品价格
            unitText = (TextView) itemView.findViewById(R.id.unit);//商品单位
            itemView.findViewById(R.id.hot_sale);//买X得Y

            exclusiveText = itemView.findViewById(R.id.exclusive);//抢空进货标签
            hotText = itemView.findViewById(R.id.hot);//热度(销量)
            coverLayout = (RelativeLayout) itemView.findViewById(R.id.fl_0);//封面
            itemLayout = itemView.findViewById(R.id.ripple_item_view);//整个布局

            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);//进度条
            hoursText = itemView.findViewById(R.id.hour);//倒计时小时
            minutesText = itemView.findViewById(R.id.minute);//倒计时分钟
            secondsText = itemView.findViewById(R.id.second);//倒计时秒
            rateText = itemView.findViewById(R.id.rate);//佣金比率
            countdownLayout = itemView.findViewById(R.id.countdown_layout);//倒计时布局
            endedLayout = itemView.findViewById(R.id.ended_layout);//购买结束布局

        }
    }

    /**
     * Adapter-wide Timer, assigned in the constructor.
     */
    public Timer bannerTask;
    /**
     * Header holder. Besides its own entry views, it assigns the adapter's banner, bannerLayout,
     * gridView and gridAdapter fields, so building another header holder replaces what
     * setBannerUrls and setShops act on.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public View marginView, promoteEntry, woodKnowledgeEntry, courseEntry, taskEntry;
        public TextView moreText;

        public BannerViewHolder(View itemView) {
            super(itemView);
            promoteEntry = itemView.findViewById(R.id.google);
            woodKnowledgeEntry = itemView.findViewById(R.id.knowledge);
            courseEntry = itemView.findViewById(R.id.course);
            taskEntry = itemView.findViewById(R.id.task);
            marginView = itemView.findViewById(R.id.margin_top);

            banner = itemView.findViewById(R.id.mbanner);
            banner.setBannerStyle(6);
            // If creating the page transformer throws, the error is logged and the banner keeps
            // running without it.
            try {
                ViewPager.PageTransformer transformer = ScaleZoomPageTransformer.class.newInstance();
                banner.viewPager.setPageTransformer(true, transformer);
            } catch (Exception e) {
                Log.e(banner.tag, "Please set the PageTransformer class");
            }
            bannerUrls.add("");
            banner.setImages(bannerUrls);
            banner.imageLoader = new GlideImageLoader2();
            banner.start();

            bannerLayout = itemView.findViewById(R.id.banner_layout);

            LinearLayout itemLayout = itemView.findViewById(R.id.item_layout);
            ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();//轮播图布局
            ViewGroup.LayoutParams params1 = itemLayout.getLayoutParams();//轮播与缩略图的空位
            // The banner height is 38% of screen width and the gap below it is 6%. With
            // screenWidth 1080 these truncate to 410 and 64 pixels.
            params.height = (int) (screenWidth * 0.38);
            params1.height = (int) (screenWidth * 0.06);
            bannerLayout.setLayoutParams(params);
            itemLayout.setLayoutParams(params1);

            gridView = itemView.findViewById(R.id.grid_view);
            moreText = itemView.findViewById(R.id.more);

            //GridView Shops mount
            gridAdapter = new ActListAdapter(shopList, activity);
            // The grid adapter shares the shopList instance, so setShops changes the grid's data
            // by clearing and refilling that same list.
            gridView.setAdapter(gridAdapter);
        }
    }

    public ArrayList<String> bannerUrls = new ArrayList<>();
    public Banner banner;
    public LinearLayout bannerLayout;
    public List<ActBean> shopList = new ArrayList<>();
    public MyGridView gridView;
    public ActListAdapter gridAdapter;
    /**
     * Does nothing until a header holder has created banner, or when urls is empty. Otherwise the
     * banner takes this list as its image URLs, sets its count to the list size and restarts.
     */
    public void setBannerUrls(List<String> urls) {
        if (banner != null && urls.size() > 0) {
            banner.imageUrls = urls;
            banner.count = urls.size();
            banner.imageLoader = new GlideImageLoader2();
            banner.start();
        }
    }

    /**
     * Refills shopList and lays the grid out as one row with a column per shop, each column 65% of
     * screen width. Example: screenWidth 1080, density 3 and 3 shops give 702 px columns and a
     * grid width of 3 × 702 + 36 = 2142 px. gridView is dereferenced without a check, so a header
     * holder must exist first.
     */
    public void setShops(List<ActBean> ls) {
        shopList.clear();
        shopList.addAll(ls);
        if (gridAdapter != null)
            gridAdapter.notifyDataSetChanged();
        int size = shopList.size();
        int itemWidth = (int) (screenWidth * 0.65);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (itemWidth * size + (int) (dm.density * 12), LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(0);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
    }

    /**
     * Shared by setupEntry's click listeners: a login-gated case stores the screen to open here
     * before it is started.
     */
    public Intent intent;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the banner header and type 1 a product card. Any other type yields null, but
        // getItemViewType returns only 0 or 1.
        if (viewType == 0) {
            // With a null parent, the root's XML layout attributes are not turned into layout
            // params.
            return new BannerViewHolder(LayoutInflater.from(activity).inflate(R.layout.home_gridview_item3, null));
        } else if (viewType == 1) {
            return new ProductViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_list_normal, null));
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With headerCount 1, position 0 is type 0 and positions 1 and up are type 1.
        if (headerCount != 0 && position < headerCount) {
            return 0;
        }
        return 1;
    }

    /**
     * Makes header rows span every column when the list uses a staggered grid. Under other layout
     * managers the params are not of that type and nothing changes.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (getItemViewType(position) == 0) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);//设置占满行
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Header branch; the cast to BannerViewHolder holds because getItemViewType gives this
        // position type 0.
        if (headerCount != 0 && position < headerCount) {
            //设置头部的顶部间距
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((BannerViewHolder) holder).marginView.getLayoutParams();
            // Applies AppState.topMargin as the header's top margin on every header bind.
            lp.setMargins(0, AppState.topMargin, 0, 0);
            setupEntry(((BannerViewHolder) holder).promoteEntry, R.drawable.home_promote, "推广商品");
            setupEntry(((BannerViewHolder) holder).woodKnowledgeEntry, R.drawable.home_knowledge, "木材知识");
            setupEntry(((BannerViewHolder) holder).courseEntry, R.drawable.ic_online_course, "专题课程");
            setupEntry(((BannerViewHolder) holder).taskEntry, R.drawable.ic_daily_task, "我的任务");
            ((BannerViewHolder) holder).moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转页面
                    activity.tabHost.setCurrentTab(1);
                    AppState.sortType=0;
                }
            });
        } else {
            // A product whose title is null keeps whatever a recycled holder showed before, but
            // still gets the click listener below.
            if(items.get(position).getTitle()!=null){//设置内容
                ((ProductViewHolder) holder).titleText.setText(items.get(position).getTitle());//商品标题
                // Appends an x-oss-process resize query asking the image server for a 300 by 300
                // image.
                ImageLoader.loadThumbnail(items.get(position).getUrl() + "?x-oss-process=image/resize,h_300,w_300", ((ProductViewHolder) holder).imageView, activity, 4);
                // Cover height uses the same 38% of screen width as the banner, so 1080 px gives
                // 410.
                int imageWidth = (int) (screenWidth * 0.38);
                //封面布局宽高
                ViewGroup.LayoutParams params = ((ProductViewHolder) holder).coverLayout.getLayoutParams();
                params.height = imageWidth;
                ((ProductViewHolder) holder).coverLayout.setLayoutParams(params);

                ((ProductViewHolder) holder).canBuyText.setText(items.get(position).getCanbuy()+"元");//可购数量
                ((ProductViewHolder) holder).priceText.setText(items.get(position).getPriceStr());//商品价格
                ((ProductViewHolder) holder).unitText.setText(TextHelper.newBuilderWith("/").append(items.get(position).getUnit()).toString());//商品单位
                ((ProductViewHolder) holder).hotText.setText(TextHelper.newBuilderWith("").append(items.get(position).getHot()).toString());//热度(交易量）
                ((ProductViewHolder) holder).rateText.setText(TextHelper.newBuilderWith("").append(items.get(position).getCommissionRate()).append("%").toString());//佣金比率
                try {
                    if (items.get(position).getStoreType() != null && items.get(position).getStoreType().equals("1")){//抢空进货
                        ((ProductViewHolder) holder).hotText.setVisibility(View.VISIBLE);
                        ((ProductViewHolder) holder).exclusiveText.setVisibility(View.VISIBLE);
                        // commissionValue is one adapter field, reset on each bind. A null, empty
                        // or "-" rate leaves it 0.
                        commissionValue = 0;
                        if (items.get(position).getCommissionRate() != null && !items.get(position).getCommissionRate().isEmpty() && !items.get(position).getCommissionRate().equals("-")){
                            // A rate that is not a number throws NumberFormatException. The catch
                            // below prints it, and the drawable and countdown steps of this branch
                            // are then skipped.
                            commissionValue = Double.parseDouble(items.get(position).getCommissionRate());
                        }
                        ((ProductViewHolder) holder).progressBar.setProgress((int) commissionValue);
                        if (commissionValue > 8) {
                            ((ProductViewHolder) holder).progressBar.setProgressDrawable(activity.getDrawable(R.drawable.ic_progress_bar_1));
                        } else {
                            ((ProductViewHolder) holder).progressBar.setProgressDrawable(activity.getDrawable(R.drawable.ic_progress_bar_2));
                        }
                        items.get(position).getStatus();
                        // Shows either the countdown or the ended layout for this card.
                        updateCountdown(((ProductViewHolder) holder), position);
                    } else {
                        ((ProductViewHolder) holder).exclusiveText.setVisibility(View.GONE);
                        ((ProductViewHolder) holder).countdownLayout.setVisibility(View.GONE);
                        ((ProductViewHolder) holder).endedLayout.setVisibility(View.GONE);
                        ((ProductViewHolder) holder).hotText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //设置点击之后的事件
            ((ProductViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AppState.requireLogin(activity)) return;

                    // Store type "1" opens the detail screen only for the role 高级推广员; other users
                    // go to loadUserProfile with "EXCLUSIVE_AGENCY".
                    if (items.get(position).getStoreType() != null && items.get(position).getStoreType().equals("1")) {
                        if(AppState.defaultUserRole.equals("高级推广员")){//抢空进货
                            // activityStack is cleared before the detail screen starts, in both
                            // store-type branches.
                            AppState.activityStack.clear();
                            Intent intent = new Intent(activity, AdvancedPlayActivity2.class);
                            intent.putExtra("bid", items.get(position).getBid());
                            intent.putExtra("title", items.get(position).getTitle());
                            intent.putExtra("hot", items.get(position).getHot());
                            intent.putExtra("rate", items.get(position).getCommissionRate());
                            intent.putExtra("price", items.get(position).getPriceStr());
                            intent.putExtra("unit", items.get(position).getUnit());
                            intent.putExtra("status", items.get(position).getStatus());
                            intent.putExtra("haspwd",items.get(position).getIslock());
                            intent.putExtra("agency",items.get(position).getHas_agency());
                            intent.putExtra("storetype",items.get(position).getStoreType());
                            intent.putExtra("url",items.get(position).getUrl());
                            intent.putExtra("password",items.get(position).getPassword());
                            activity.startActivity(intent);
                        } else UserApi.loadUserProfile(activity, "home", "EXCLUSIVE_AGENCY");
                        return;
                    }else if (items.get(position).getStoreType() != null && items.get(position).getStoreType().equals("2")){//分销
                        if (AppState.defaultUserRole.equals("推广员") || AppState.defaultUserRole.equals("高级推广员")) {
                            AppState.activityStack.clear();
                            Intent intent = new Intent(activity, AdvancedPlayActivity2.class);
                            intent.putExtra("bid", items.get(position).getBid());
                            intent.putExtra("title", items.get(position).getTitle());
                            intent.putExtra("hot", items.get(position).getHot());
                            intent.putExtra("rate", items.get(position).getCommissionRate());
                            intent.putExtra("price", items.get(position).getPriceStr());
                            intent.putExtra("unit", items.get(position).getUnit());
                            intent.putExtra("status", items.get(position).getStatus());
                            intent.putExtra("haspwd",items.get(position).getIslock());
                            intent.putExtra("agency","0");
                            intent.putExtra("storetype",items.get(position).getStoreType());
                            intent.putExtra("url",items.get(position).getUrl());
                            activity.startActivity(intent);
                        }
                        else UserApi.loadUserProfile(activity, "home", "ORDINARY_AGENCY");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Includes the header position, since items is indexed by raw position.
        return items.size();
    }

    /**
     * Scratch value written during product binds; it holds the last parsed rate.
     */
    public double commissionValue=0;
    /**
     * Treats getEndTime as milliseconds left. More than 1000 shows the countdown, anything else
     * shows the ended layout.
     */
    public final void updateCountdown(HomeAdapter.ProductViewHolder holder, int position) throws ParseException {
        ActBean item = items.get(position);
        // Both layouts are hidden first, so a recycled holder shows only the one chosen below.
        holder.countdownLayout.setVisibility(View.GONE);
        holder.endedLayout.setVisibility(View.GONE);
            if (item.getEndTime() > 1000) {//如果活动未结束
                holder.countdownLayout.setVisibility(View.VISIBLE);
                long endTime = item.getEndTime()/1000;//商品的倒计时
                // begin to update the countdown
                HashMap diffTime = new HashMap();
                diffTime.put("hours", (int) (endTime / 3600));
                diffTime.put("minutes", (int) ((endTime / 60) % 60));//前者是时间戳也是秒的换算，后面是1分钟60秒，相除的话
                // Seconds are the remainder minus one. Example: 3,725,000 ms is 3725 s, giving 1
                // h, 2 min and 5 − 1 = 4 s, shown as 01:02:04.
                diffTime.put("seconds", (int) (endTime % 60-1));

                // A negative second borrows from minutes, or from hours when minutes are 0.
                // Example: 3,600,000 ms gives 1 h, 0 min and −1 s, which becomes 0 h, 59 min and
                // 59 s, shown as 00:59:59.
                if ((Integer) diffTime.get("seconds") < 0) {
                    if ((Integer) diffTime.get("minutes") - 1 < 0) {
                        diffTime.put("minutes", 59);
                        diffTime.put("hours", (Integer) diffTime.get("hours") - 1);
                    } else {
                        diffTime.put("minutes", (Integer) diffTime.get("minutes") - 1);
                    }
                    diffTime.put("seconds", 59);
                }

                // Each part is zero-padded to two digits: 5 becomes "05", 12 stays "12", and hours
                // above 99 keep all their digits.
                String hoursStr = new StringBuilder().append((Integer) diffTime.get("hours") < 10 ? "0" : "").append(diffTime.get("hours")).toString();
                String minutesStr = new StringBuilder().append((Integer) diffTime.get("minutes") < 10 ? "0" : "").append(diffTime.get("minutes")).toString();
                String secondsStr = (Integer) diffTime.get("seconds") < 10 ? TextHelper.concatStringInt("0", (Integer) diffTime.get("seconds")) : TextHelper.concatStringInt("", (Integer) diffTime.get("seconds"));

                TextHelper.setTextConcat(hoursStr, "", holder.hoursText);//时
                TextHelper.setTextConcat(minutesStr, "", holder.minutesText);//分
                TextHelper.setTextConcat(secondsStr, "", holder.secondsText);//秒
            } else {
                holder.endedLayout.setVisibility(View.VISIBLE); // display the end message
            }

    }

}
