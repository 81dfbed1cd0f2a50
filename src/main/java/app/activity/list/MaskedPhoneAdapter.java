/*
 * Supplies a list widget with strings shown in masked form, one row per string, using
 * text_view_layout. getView reuses convertView when it is given and keeps the TextView it found in
 * an ItemHolder set as the view's tag, so findViewById runs once for each inflated row. Each row's
 * id is its position.
 */
package app.activity.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.drarenia.buy.R;

import java.util.ArrayList;
import java.util.List;

public class MaskedPhoneAdapter extends BaseAdapter
{
    public List<String> items = null;
    public Context context = null;

    public LayoutInflater inflater = null;

    public MaskedPhoneAdapter(ArrayList<String> items, Context context)
    {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        ItemHolder holder;
        if (convertView == null)
        {
            holder = new ItemHolder();
            // Inflating with a null parent drops the layout root's layout_* attributes.
            view = inflater.inflate(R.layout.text_view_layout, null);
            holder.phoneView = view.findViewById(R.id.name);
            view.setTag(holder);
        }
        else
        {
            view = convertView;
            holder = (ItemHolder) view.getTag();
        }
        // Each string needs at least four characters or substring throws; for example
        // "12345678901" becomes "123****8901", and a seven-character string shows every character
        // around the stars.
        String item = items.get(position);
        // Keeps the first three and last four characters, masking the middle
        holder.phoneView.setText(item.substring(0, 3) + "****" + item.substring(item.length() - 4, item.length()));
        return view;
    }

    public static class ItemHolder {
        public TextView phoneView;
    }

}
