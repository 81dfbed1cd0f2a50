/*
 * Binds promotion notices to grid rows that show a title, a type tag, a status label and, for some
 * replays, a play icon, on a refresh-view base adapter. Each bind first resets colors, backgrounds
 * and the icon to defaults, then styles the row by the notice's status code and labels it video or
 * article by its type string. Clicks go to a NoticeClickListener built with the adapter, position,
 * notice and holder. startPromotion shows the activity's loading state and posts the notice's id
 * with a StudyStartCallback.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.classes.fragment.PromotionListFragment;
import app.helper.TextHelper;
import app.util.HttpHelper;

import cn.drarenia.buy.Fragment.PublicClassActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.NocticeBean;

import java.util.HashMap;
import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter {

    public PromotionListFragment presenter;
    public List<NocticeBean> notices;
    public int clickedPosition;
    public View footerView;
    public PublicClassActivity activity;
    /**
     * Item heights used only in a staggered grid, odd positions taking oddHeight and even ones
     * evenHeight; both are 1 dp converted to pixels.
     */
    public int oddHeight, evenHeight;
    /**
     * NoticeCallback casts this to PublicClassActivity, so it must hold one before that callback
     * runs.
     */
    public NoticeListener listener;

    public NoticeAdapter(List<NocticeBean> notices, PublicClassActivity activity, String videoBid, PromotionListFragment presenter) {
        this.notices = notices;
        this.presenter = presenter;

        this.activity = activity;
        oddHeight = common.util.ToastUtils.dp2px(activity, 1.0F);
        evenHeight = common.util.ToastUtils.dp2px(activity, 1.0F);
    }

    @Override
    public int getAdapterItemCount() {
        return notices.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new NoticeHolder(view, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder unsafeHolder, int position, boolean isItem) {
        NoticeHolder holder = (NoticeHolder) unsafeHolder;
        NocticeBean notice = notices.get(position);

        // Only the last notice shows the footer line; the else branch hides it on reused rows.
        if (position == notices.size() - 1) {
            holder.footerLine.setVisibility(View.VISIBLE);
        } else {
            holder.footerLine.setVisibility(View.GONE);
        }
        holder.container.setOnClickListener(new NoticeClickListener(this, position, notice, holder));
        //初始化
        holder.background.setBackground(null);
        // Defaults are restored on every bind because holders are recycled; without this, a row
        // first bound with status 0 or 2 would keep its accent colors and background when reused
        // for status 1 or 3.
        holder.statusView.setTextColor(activity.getColor(R.color.white));
        holder.typeView.setTextColor(activity.getColor(R.color.white));
        holder.typeView.setBackground(activity.getDrawable(R.drawable.round2_white));

        holder.coverView.setVisibility(View.GONE);
        //设置状态
        switch (notice.getStatus()) {
            // Statuses 0 and 2 share the "go study" label and the highlighted styling; a code
            // matching no case keeps the reset styling and the status text the holder last showed.
            case 2:
            case 0:
                holder.statusView.setText("去学习");
                holder.statusView.setTextColor(activity.getColor(R.color.colorPrimaryDark));
                holder.background.setBackground(activity.getDrawable(R.drawable.bg_promotion_left));
                holder.typeView.setTextColor(activity.getColor(R.color.colorAccent));
                holder.typeView.setBackground(activity.getDrawable(R.drawable.bg_promotion_type));
                break;
            // Status 1 shows the replay label, plus the play icon only when the type is "1".
            case 1:
                holder.statusView.setText("回看");
                if (notice.getType().equals("1")) {
                    holder.coverView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // Status 3 shows an empty label.
                holder.statusView.setText("");
                break;
        }

        //设置类别
        String type = "文章";
        // Type "1" is labelled video and every other type string article; getType must not return
        // null here.
        if (notice.getType().equals("1")) type = "视频";
        holder.typeView.setText(type);
        holder.titleView.setText(notice.getTitle());

        // The height change applies only in a staggered grid: position 3 gets oddHeight and
        // position 4 evenHeight. The params object is changed in place.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ViewGroup.LayoutParams params = holder.container.getLayoutParams();
            if (position % 2 != 0) {
                params.height = oddHeight;
            } else {
                params.height = evenHeight;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Stores each newly inflated item view in footerView, replacing the previous one.
        footerView = TextHelper.inflateView(parent, R.layout.item_notice_grid, parent, false);
        return new NoticeHolder(footerView, true);
    }


    public class NoticeHolder extends RecyclerView.ViewHolder {
        public View footerLine;
        public TextView titleView, statusView, typeView;
        public ImageView coverView;
        public LinearLayout container;
        public RelativeLayout background;

        /**
         * Only holders built with isItem true look up their views; others leave every field null.
         */
        public NoticeHolder(View rootView, boolean isItem) {
            super(rootView);
            if (isItem) {
                container = rootView.findViewById(R.id.container);
                titleView = rootView.findViewById(R.id.notice_title);
                statusView = rootView.findViewById(R.id.status);
                background = rootView.findViewById(R.id.background);
                footerLine = rootView.findViewById(R.id.footer_line);
                typeView = rootView.findViewById(R.id.type);
                coverView = rootView.findViewById(R.id.play_icon);
            }

        }
    }

    public interface NoticeListener {

    }

    //启动活动
    public static void startPromotion(NoticeAdapter adapter, NocticeBean bean) {
        // Shows the loading state first, then posts the notice id as courseId through
        // postTokenRequest, with the result handled by a StudyStartCallback holding this adapter
        // and notice.
        adapter.activity.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", bean.getId());
        HttpHelper.postTokenRequest(params, adapter.activity, adapter.activity.getApplication(), "https://api.learning.example/api/v1/course/promote/start", "m1", new StudyStartCallback(adapter, bean));
    }
}
