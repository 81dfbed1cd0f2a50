/*
 * Shows a question's options with the stored answer marked, reading AppState.questionsByGroup
 * under activityId, and has no click handling. The matching row's style depends on its blank box:
 * when it is not "1", the row is also saved in AppState.activityDetailMap under cacheKey and gets
 * its own marked style. Otherwise it gets the regular selected style. The last row also shows
 * footerText in a footer.
 */
package app.activity.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.QusBean;

import app.util.AppState;
import app.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActReviewAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	/**
	 * Key for AppState.activityDetailMap; with string concatenation, a null value becomes the key
	 * "null".
	 */
	public String cacheKey;
	/**
	 * Key of this question in AppState.questionsByGroup, read as "" + activityId.
	 */
	public int activityId;
	public Context context;
	public List<ActBean> acts = null;
	/**
	 * Shown only in the footer of the last row.
	 */
	public String  footerText;
	public String anser;

	public class ViewHolder {
		public TextView title;
		public LinearLayout llTitle;
		public ImageView thumb;
		public ImageView ctn;
		public TextView titleText;
		public LinearLayout footerLayout;
		public TextView footerLabel;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {

		ViewHolder holder = null;
		if(convertView == null) {
			holder =new ViewHolder();
			convertView = inflater.inflate(2131493315,null);
			holder.title = (TextView) convertView.findViewById(2131297956);
			holder.llTitle =(LinearLayout)convertView.findViewById(2131297030);
			holder.ctn = (ImageView)convertView.findViewById(2131297421);
			holder.titleText =(TextView)convertView.findViewById(2131297841);
			holder.thumb = (ImageView)convertView.findViewById(2131296880);
			LinearLayout rootLayout = (LinearLayout)convertView.findViewById(2131297504);
			holder.footerLayout = (LinearLayout)convertView.findViewById(2131297016);
			holder.footerLabel = (TextView)convertView.findViewById(2131297759);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		ActBean cs = acts.get(position);
		// If the global map is empty this block is skipped and anser keeps the value from an
		// earlier bind.
		if(AppState.questionsByGroup.size() >0) {

			Map<String,QusBean> questionsByGroup = AppState.questionsByGroup.get("" + activityId);
			if(questionsByGroup != null) {

				// Keeps the option of the last entry visited, which is the only entry when the map
				// was written by a single-choice tap.
				for (String s : questionsByGroup.keySet()) {
					String askId = questionsByGroup.get(s).getBlankBox();
					String optionId = questionsByGroup.get(s).getOptionContent();
					anser = optionId;

				}
			}else {
				anser = null;

			}

		}

		if(anser != null){
			if(anser.equals(cs.getBid() + "")){
				Log.i("XING", "回显示ID"+ cs.getTitle() + " " + activityId+"  " + cs.getImgPath());
					// The map write happens during binding, so activityDetailMap is updated only
					// when the matching row is actually bound.
					if(!cs.getBlankBox().equals("1")) {

						AppState.activityDetailMap.put(cacheKey + "",acts.get(position));

						holder.ctn.setImageDrawable(context.getResources().getDrawable(2131231016));
						holder.llTitle.setBackground(context.getDrawable(2131231194));
					}else {
						holder.ctn.setImageDrawable(context.getResources().getDrawable(2131231001));
						holder.llTitle.setBackground(context.getDrawable(2131231176));

					}


			}else {
				holder.ctn.setImageDrawable(context.getResources().getDrawable(2131231000));
				holder.llTitle.setBackground(context.getDrawable(2131231180));

			}

		}else {

			holder.ctn.setImageDrawable(context.getResources().getDrawable(2131231000));
			holder.llTitle.setBackground(context.getDrawable(2131231180));
		}

		holder.title.setText(cs.getBid() + "");
		holder.titleText.setText(cs.getTitle());
		// The footer is hidden again on every other row, because a recycled view may still show it
		// from when it was the last row.
		if(position == acts.size() -1) {
			holder.footerLayout.setVisibility(View.VISIBLE);
			holder.footerLabel.setText(footerText);
		}
		else
			holder.footerLayout.setVisibility(View.GONE);
		// Exceptions from the path check or thumbnail load hide the thumbnail so binding continues.
		try {
			if(cs.getImgPath().isEmpty()) {
				holder.thumb.setVisibility(View.GONE);
			}else {
				holder.thumb.setVisibility(View.VISIBLE);
				ImageLoader.loadThumbnail(cs.getImgPath() + "?x-oss-process=image/resize,h_210,w_130",holder.thumb, context,4);
			}
		} catch (Exception e) {
			holder.thumb.setImageDrawable(null);
			holder.thumb.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Only the list, the context and the inflater are set here; anser starts as null, so no row is
	 * marked until a stored answer is read.
	 */
	public ActReviewAdapter(List<ActBean> acts,Context context,int activityId) {
		super();
		new QusBean();
		new QusBean();
		new HashMap<String, QusBean>();
		this.acts = acts;
		this.context=context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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
