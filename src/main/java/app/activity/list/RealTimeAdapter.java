/*
 * A ListView adapter that shows RealTimeBean titles as chips, one of them selected. The row at
 * clickTemp gets the clicked background and white text, and every other row gets the normal
 * background and gray text. setSelectedPosition changes the selection and redraws all the rows.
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

public class RealTimeAdapter extends BaseAdapter {
    public Context context;
    public List<RealTimeBean> items = null;
    public LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is selected until setSelectedPosition is called. A value
     * outside the list leaves no row selected.
     */
    public int clickTemp = 0;

    public RealTimeAdapter( List<RealTimeBean> items,Context context) {
        this.items = items;
        this.context = context;

        inflater = LayoutInflater.from(context);

    }
    public void setSelectedPosition(int position){
        clickTemp = position;
        Log.i("itcast", clickTemp + "clickTemp111");
        // Redrawing every visible row also removes the selected style from the row that was
        // selected before.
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
        return position;
    }
    /**
     * Context.getDrawable(int) needs API 21; the suppression silences lint's check for it.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       RealTimeHolder holder;
      if (convertView == null) {
          holder = new RealTimeHolder();
          convertView = inflater.inflate(R.layout.real_time_item_layout, null);
         holder.titleView = (TextView)  convertView.findViewById(R.id.title);
          holder.container = (LinearLayout) convertView.findViewById(R.id.ll_container);
         convertView.setTag(holder);
      } else {
          holder = (RealTimeHolder) convertView.getTag();
      }

      RealTimeBean real = items.get(position);

      // The container's tag is reset to the current position on each bind, because recycled rows
      // would otherwise keep their old position.
      holder.container.setTag(position);

       // Both branches set the background and the text colour, so a recycled row never keeps
       // another row's selected look.
       if (position == clickTemp) {
           holder.container.setBackground(context.getDrawable(R.drawable.color_circle_click_style));
           holder.titleView.setTextColor(context.getResources().getColor(R.color.white));

       }
       else
       {
           holder.container.setBackground(context.getDrawable(R.drawable.color_circle_style));
           holder.titleView.setTextColor(context.getResources().getColor(R.color.gray22));
       }
       // For a null item the title is left unchanged, so a recycled row keeps the title it showed
       // before.
       if(real != null) {
           holder.titleView.setText(real.getRealtimetitle());
       }
       return convertView;
    }

   public static class RealTimeHolder {
        public TextView titleView;

        public LinearLayout container;
    }


}
