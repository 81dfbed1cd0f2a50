/*
 * Lists strings and marks the row at selectedPosition with another text colour and a visible icon,
 * and hides the icon on every other row. Callers set selectedPosition directly and refresh the
 * list themselves. The start value -1 marks no row.
 */
package app.activity.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.moor.imkf.R;

import java.util.List;

/**
 * 适配器
 */
public class TextListAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;
    public int selectedPosition = -1;

    public TextListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(2131493177, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.title.setText(items.get(position));
        // Both branches set the colour and the icon's visibility, because a recycled row keeps
        // whatever the previous row set. GONE also frees the space the icon takes.
        if (position==selectedPosition){
            holder.title.setTextColor(context.getResources().getColor(2131099721));
            holder.icon.setVisibility(View.VISIBLE);
        }else {
            holder.title.setTextColor(context.getResources().getColor(2131099800));
            holder.icon.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Finds the title and icon once for each inflated row, so recycled rows skip the lookups.
     */
    public static class ViewHolder {
        public TextView title;
        public ImageView icon;
        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.text);
            icon = (ImageView) view.findViewById(2131296848);
        }
    }

}
