/*
 * Shows ActBean bids as a single-choice list in which the row at selectedPosition gets its own
 * background and text colour. setSelectedPosition stores the index and calls notifyDataSetChanged,
 * so the list redraws and each getView compares its position with the stored one.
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
import cn.drarenia.buy.bean.ActBean;

import java.util.List;

/**
 * 适配器
 */
public class CourseBidAdapter extends BaseAdapter {
	public List<ActBean> beans = null;
	public Context context;
	public LayoutInflater inflater;

	public CourseBidAdapter(List<ActBean> actBeans, Context context) {
		beans = actBeans;
		this.context = context;
		inflater = LayoutInflater.from(context);			
	}

	/**
	 * -1 matches no row, so nothing is selected at first.
	 */
	public int selectedPosition = -1;

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		Log.i("itcast",selectedPosition+"clickTemp111");
		// Without this refresh, the old and new rows would keep their earlier styling until the
		// list redraws for some other reason.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(2131493216, null);
			holder.title = (TextView) convertView.findViewById(R.id.notice_content);
			holder.container=convertView.findViewById(R.id.container);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The container is tagged with its position on every bind, because a recycled row may now
		// stand for a different position.
		holder.container.setTag(position);
		// Both branches set background and colour, so a recycled view loses the selected look. For
		// example, after setSelectedPosition(2), only position 2 takes the first style.
		if (position ==selectedPosition) {
			holder.container.setBackground(context.getDrawable(2131231126));
			holder.title.setTextColor(context.getResources().getColor(2131100001));
		}else {
			holder.container.setBackground(context.getDrawable(2131231139));
			holder.title.setTextColor(context.getResources().getColor(2131099839));
			  
		}
		holder.title.setText((beans.get(position).getBid()));

		return convertView;

	}

	public static class ViewHolder {
		public TextView title;
		public LinearLayout container;
	}
}
