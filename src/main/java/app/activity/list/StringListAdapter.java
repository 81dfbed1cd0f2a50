/*
 * Shows a list of strings in a ListView, one label per row, reusing rows through a holder kept in
 * each view's tag.
 */
package app.activity.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.drarenia.buy.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
	
	public Activity activity;
	public LayoutInflater inflater;

	public List<String> items = null;

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		LabelHolder holder;
		// Inflates and caches the label view only for fresh rows; recycled rows reuse the tagged
		// holder.
		if (convertView == null) {
			holder = new LabelHolder();
			convertView = inflater.inflate(R.layout.item_word, null);
			holder.labelView = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		} else {
			holder = (LabelHolder) convertView.getTag();
		}
		String name = items.get(position);
		holder.labelView.setText(name);
		return convertView;
	}

	public static class LabelHolder {
		public TextView labelView;
	}



	public StringListAdapter(List<String> items, Activity activity) {
		super();
		this.items = items;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// Reads the list size live, so callers must call notifyDataSetChanged after changing the
		// list.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids are not stable across list changes.
		return position;
	}
}
