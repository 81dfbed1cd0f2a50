/*
 * Draws a numbered grid of question cells in three looks: the selected cell, cells whose id is a
 * key in AppState.questionsByGroup, and all others. setSelectedPosition stores the index and
 * redraws the grid. getView labels each cell with its 1-based position, not with bean data.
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

import app.util.AppState;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;

import java.util.List;

/**
 * 适配器
 */
public class QuestionGridAdapter extends BaseAdapter {
	public List<ActBean> beans = null;
	public Context context;
	public LayoutInflater inflater;

	public QuestionGridAdapter(List<ActBean> actBeans, Context context) {
		beans = actBeans;
		this.context = context;
		inflater = LayoutInflater.from(context);			
	}

	/**
	 * -1 selects no cell.
	 */
	public int selectedPosition = -1;

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		Log.i("itcast",selectedPosition+"clickTemp111");
		// Redraws the grid so that both the previously selected cell and the newly selected cell
		// restyle.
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
		final ActBean bean = beans.get(position);
		// Tagged on every bind, since a recycled cell may now stand for a different position.
		holder.container.setTag(position);
		// Selection comes before answered state: a selected cell uses the first style even when
		// its id is in questionsByGroup.
		if (position==selectedPosition) {
			holder.container.setBackground(context.getDrawable(2131231084));
			holder.title.setTextColor(context.getResources().getColor(2131100001));
		}else {
		    // The size check only skips the key lookup, because an empty map and a missing key
		    // give the same style. The id is turned into text with "" + id, so a bean with id 7
		    // matches key "7".
		    if (AppState.questionsByGroup.size()>0) {
	          if (AppState.questionsByGroup.keySet().contains(""+beans.get(position).getId())) {
                  holder.container.setBackground(context.getDrawable(2131231090));
                  holder.title.setTextColor(context.getResources().getColor(2131099734));
              }else {
                  holder.container.setBackground(context.getDrawable(2131231105));
                  holder.title.setTextColor(context.getResources().getColor(2131099809));
              }
	        }else {
	            holder.container.setBackground(context.getDrawable(2131231105));
                holder.title.setTextColor(context.getResources().getColor(2131099809));
	        }
			
		}
		if (bean!=null) {
		    // The label is the position plus one, so position 0 shows "1".
		    holder.title.setText((position+1)+"");
		}

		return convertView;

	}

	public static class ViewHolder {
		public TextView title;
		public LinearLayout container;
	}
}
