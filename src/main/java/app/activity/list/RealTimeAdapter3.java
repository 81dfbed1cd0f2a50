/*
 * Supplies tab rows for an AdapterView from a list of real-time entries and highlights one row.
 * getView reuses each row's ViewHolder through the view tag and styles the row at selectedPosition
 * differently from the rest. setSelectedPosition moves the highlight and calls
 * notifyDataSetChanged so every visible row is redrawn.
 */
package app.activity.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.RealTimeBean;

import java.util.List;

public class RealTimeAdapter3 extends BaseAdapter {
    public List<RealTimeBean> items = null;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition = 0;

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no view is offered for reuse, and its holder is stored as
        // the tag so later calls skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout parameters of the row's root are not applied.
            convertView = inflater.inflate(R.layout.realtime_item3, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tabTextView);
            holder.container = (LinearLayout) convertView.findViewById(2131297495);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RealTimeBean item = items.get(position);
        // The container's position tag is rewritten on every call, so a reused row carries its
        // current position.
        holder.container.setTag(position);
        // Both branches set the background and the text colour, because a reused row may have been
        // highlighted before.
        if (position == selectedPosition) {
            holder.container.setBackground(context.getDrawable(R.drawable.bg_button1));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            holder.container.setBackground(context.getDrawable(R.drawable.item_yuanjiao2));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_4));
        }
        // A null entry leaves a reused row showing its previous title.
        if (item != null) {
            holder.titleView.setText(item.getRealtimetitle());
        }
        return convertView;
    }


    public RealTimeAdapter3(List<RealTimeBean> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public static class ViewHolder {
        public TextView titleView;
        public LinearLayout container;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        Log.i("itcast", selectedPosition + "clickTemp111");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an entry's id changes when the list is reordered.
        return position;
    }
}
