/*
 * Binds a list of activity records to card views in a RecyclerView. Each card shows a title, a
 * cover thumbnail sized from the screen width, a hot count, a dotted date and a live badge, and a
 * tap opens the playback screen for that record. Before launching, the click handler finishes and
 * removes every activity held in the shared page stack, so the playback screen starts with that
 * stack empty. The last row is reported as the footer view type and shows a footer line, but every
 * row is inflated from the same card layout.
 */
package app.activity.list;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.ImageLoader;
import app.util.TimeUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.Fragment.RealTimePlayActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import java.util.List;

public class ActCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BaseActivity2 activity;
    public List<ActBean> acts;
    /**
     * 此处是关键，用于控制item类型，达到不同的条目
     */
    public int footerType = 1;

    public ActCardAdapter(List<ActBean> items, BaseActivity2 context, boolean hasMore) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.acts = items;
        this.activity = context;
    }


    @Override
    public int getItemCount() {
        return acts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last data row itself is tagged as the footer type; no extra row is added, because
        // getItemCount returns exactly acts.size(). With 5 acts, position 4 returns footerType and
        // positions 0 to 3 return 0.
        if (position == getItemCount() - 1) {
            return footerType;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so footer rows get the same card holder. Inflating with a null
        // parent means the inflater does not build layout params for the card root from its XML
        // attributes.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_act_card, null);
        return new ActCardHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder unsafeHolder, final int position) {
        // Only the last card shows the footer line; the else branch resets it because holders are
        // reused across positions.
        if(position == acts.size()-1){
            ((ActCardHolder)unsafeHolder).footerLine.setVisibility(View.VISIBLE);
        }else{
            ((ActCardHolder)unsafeHolder).footerLine.setVisibility(View.GONE);
        }

        // Only rows with a non-null title have their views filled in; the click listener below is
        // attached either way.
        if(acts.get(position).getTitle()!=null){
            ActCardHolder holder = (ActCardHolder) unsafeHolder;
            holder.titleView.setText(acts.get(position).getTitle());
            ImageLoader.loadThumbnail(acts.get(position).getUrl(), holder.coverView, activity, 4);
            ViewGroup.LayoutParams params = holder.coverView.getLayoutParams();
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            // Uses the real display width, including system decorations, and makes the cover 38%
            // of it tall: on a 1080-pixel-wide screen the cover becomes 410 pixels (1080 × 0.38 =
            // 410.4, truncated by the int cast).
            wm.getDefaultDisplay().getRealMetrics(dm);
            int width2 = dm.widthPixels;
            params.height =(int) (width2 * 0.38);
            holder.coverView.setLayoutParams(params);
            holder.hotView.setText(TextHelper.newBuilderWith("").append(acts.get(position).getHot()).toString());
            holder.timeView.setText(TimeUtils.formatDotDate(acts.get(position).getTime()));

            // A store type of "0" marks a video and hides the live badge, and any other value
            // shows it; getStoreType must not return null here, or equals throws.
            boolean isVideo = acts.get(position).getStoreType().equals("0");

            if (isVideo) {
                holder.liveBadge.setVisibility(View.GONE);
            }else {
                holder.liveBadge.setVisibility(View.VISIBLE);
            }
        }

        ((ActCardHolder) unsafeHolder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes each activity in the shared page stack and removes it, leaving the
                // stack empty before the playback screen starts; the else branch clears a stack
                // that is already empty.
                if (AppState.pageStack.size() > 0) {
                    for (int i = 0; i < AppState.pageStack.size(); i++) {
                        AppState.pageStack.get(i).finish();
                        AppState.pageStack.remove(i);
                        // the next entry has moved to index i
                        i--;
                    }
                } else {
                    AppState.pageStack.clear();
                }
                Intent intent = new Intent(activity, RealTimePlayActivity.class);
                // position is captured from this bind call, so the listener opens whichever record
                // sits at that index in acts when the tap happens.
                intent.putExtra("bid", acts.get(position).getBid());
                intent.putExtra("type", acts.get(position).getStoreType());
                activity.startActivity(intent);
            }
        });
    }



    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Caches the card's child views once per inflated view, so each bind only sets their contents
     * instead of searching the view tree again.
     */
    public class ActCardHolder extends RecyclerView.ViewHolder {

        public TextView titleView, liveBadge,hotView;
        public LinearLayout container;
        public VolleyRoundImageView coverView;
        public TextView timeView;
        public View footerLine;


        public ActCardHolder(View rootView) {
            super(rootView);
            titleView = rootView.findViewById(R.id.title);
            coverView = rootView.findViewById(R.id.cover);
            liveBadge = rootView.findViewById(R.id.live_badge);
            hotView = rootView.findViewById(R.id.hot_count);
            TextView readCountView = rootView.findViewById(R.id.time);
            container = rootView.findViewById(R.id.card_container);
            timeView = rootView.findViewById(R.id.time);
            footerLine=rootView.findViewById(R.id.footer_line);
        }


    }

}
