/*
 * Lists plain strings and highlights the row at selectedPosition with another colour and fake-bold
 * text. Callers set selectedPosition directly, and nothing here refreshes the list, so they must
 * also call notifyDataSetChanged for the change to show.
 */
package app.activity.list;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.moor.imkf.R;

import java.util.List;

/**
 * 适配器
 */
public class BoldTextAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;
    /**
     * Starts at -1, which matches no position, so no row is bold until a caller sets it.
     */
    public int selectedPosition = -1;

    public BoldTextAdapter(Context context, List<String> items) {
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
        TextPaint paint;
        // Both branches reset the colour and the paint's fake-bold flag, because a recycled row
        // view still carries the style of the row it showed before. The paint belongs to that
        // TextView, so the flag stays set until it is changed here.
        if (position==selectedPosition){
            holder.title.setTextColor(context.getResources().getColor(2131099834));
            paint = holder.title.getPaint();
            paint.setFakeBoldText(true);
        }else {
            holder.title.setTextColor(context.getResources().getColor(2131099799));
            paint = holder.title.getPaint();
            paint.setFakeBoldText(false);
        }

        return convertView;
    }


    /**
     * Looks up the title once for each inflated row, so getView can take it back from the tag.
     */
    public static class ViewHolder {
        public TextView title;
        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.text);
            LinearLayout container = view.findViewById(2131297184);
        }
    }

}
