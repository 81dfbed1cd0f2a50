/*
 * Backs a ListView of activity records whose rows show a cover thumbnail, title and hot count,
 * reusing row views through a holder kept in each view's tag. Row height is set from the window
 * width, and tapping a row finishes every activity in the shared page stack before starting the
 * playback screen with the record's bid and store type.
 */
package app.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppState;
import app.util.ImageLoader;

import cn.drarenia.buy.Fragment.RealTimePlayActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import java.util.List;

public class ActListAdapter extends BaseAdapter {

	public Activity activity;
	public LayoutInflater inflater;

	public List<ActBean> acts = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ActRowHolder holder;
		// A row is inflated and its child views cached in the tag only when the list has no view
		// to recycle; recycled rows reuse the cached holder.
		if (convertView == null) {
			holder = new ActRowHolder();
			convertView = inflater.inflate(R.layout.layout_video_row, null);
			holder.cover = convertView.findViewById(R.id.cover);
			holder.hotView = convertView.findViewById(R.id.hot);
			convertView.findViewById(R.id.img);
			holder.titleView = convertView.findViewById(R.id.title);
			convertView.findViewById(R.id.image_layout);
			holder.container = convertView.findViewById(R.id.container);
			convertView.setTag(holder);
		} else {
			holder = (ActRowHolder) convertView.getTag();
		}

		final ActBean act = acts.get(position);

		// A fresh listener is set on every bind, so a recycled row opens the record for its
		// current position, not the one it was first created for.
		holder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the record at click time from the live list, so if the list changed
				// after binding, the record now at this position is opened.
				ActBean act = acts.get(position);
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
				intent.putExtra("bid", act.getBid());
				intent.putExtra("type", act.getStoreType());
				activity.startActivity(intent);
			}
		});
		// Null entries skip sizing and content filling.
		if (act != null) {
			WindowManager wm = activity.getWindowManager();
			DisplayMetrics dm = new DisplayMetrics();
			// Uses the application display width from getMetrics; row height is width / 3.7, so a
			// 1080-pixel width gives 291 pixels (291.89 truncated by the int cast).
			wm.getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			ViewGroup.LayoutParams params = holder.container.getLayoutParams();
			params.height = (int) (width / 3.7);
			holder.container.setLayoutParams(params);
			holder.titleView.setText(act.getTitle());
			holder.hotView.setText(act.getHot());
			// Appends a resize query string to the cover URL before loading the thumbnail.
			ImageLoader.loadThumbnail(act.getUrl()+"?x-oss-process=image/resize,h_300,w_300", holder.cover, activity, 4);
		}
		return convertView;
	}

	public ActListAdapter(List<ActBean> acts, Activity activity) {
		super();
		this.acts = acts;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	/**
	 * Holds the row's child views so getView avoids repeated findViewById calls after the first
	 * inflate.
	 */
	public static class ActRowHolder {
		public LinearLayout container;
		public VolleyRoundImageView cover;
		public TextView titleView;
		public TextView hotView;
	}

	@Override
	public int getCount() {
		// Reads the list size live, so callers must call notifyDataSetChanged after changing the
		// list.
		return acts.size();
	}

	@Override
	public Object getItem(int position) {
		return acts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
