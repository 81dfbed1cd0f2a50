/*
 * Shows the answer options for one question as rows and highlights the chosen one. The choice is
 * kept in AppState.questionsByGroup under the string form of actId. A row tap replaces that entry
 * with a one-element map holding the tapped option's bid and blank box, then notifyDataSetChanged
 * rebinds every row. Each rebind reads the stored option back into anser and highlights the row
 * whose bid matches it. When the row counts line up, binding the chosen row also restyles the
 * external button.
 */
package app.activity.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

public class ActQuestionAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public Context context;
	/**
	 * Key of this question in AppState.questionsByGroup, used as "" + actId both when reading and
	 * when writing.
	 */
	public int actId;
	/**
	 * Checked together with totalNum and the size of questionsByGroup before the external button
	 * is restyled.
	 */
	public int countAct;
	public List<ActBean> acts = null;
	/**
	 * Highlights a row only when no stored answer is found; the constructor seeds it and each tap
	 * updates it.
	 */
	public int selectedPos = -1;
	/**
	 * One shared bean refilled on every tap; its values are copied into a fresh QusBean before
	 * they go to AppState, so stored entries do not point at it.
	 */
	public QusBean answer = new QusBean();
	public String anser;
	/**
	 * Cleared at the start of each tap, so it holds at most the one option just chosen.
	 */
	public Map<String, QusBean> answers = new HashMap<String, QusBean>();
	public final Button btn;
	public int totalNum;
	public class ViewHolder {
		public LinearLayout llTitle;
		public TextView titleText;
		public ImageView ctn;
		public TextView title;
		public ImageView imgAvatar;
		public LinearLayout lineBottom;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(2131493315, null);
			holder.llTitle = (LinearLayout) convertView
					.findViewById(2131297030);
			holder.ctn = (ImageView) convertView.findViewById(2131297421);
			holder.title = (TextView) convertView.findViewById(2131297956);
			LinearLayout layout = (LinearLayout) convertView.findViewById(2131297504);
			holder.imgAvatar = (ImageView)convertView.findViewById(2131296880);
			holder.lineBottom = (LinearLayout) convertView
					.findViewById(2131297016);
			TextView footerLabel = (TextView) convertView.findViewById(2131297759);
			holder.titleText = (TextView) convertView.findViewById(2131297841);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ActBean cs = acts.get(position);
		// When the global map is empty this block is skipped and anser keeps whatever the previous
		// bind left in it, which is null only before the first answer is seen.
		if(AppState.questionsByGroup.size() >0) {
			Map<String,QusBean> questionsByGroup = AppState.questionsByGroup.get("" + actId);


			if(questionsByGroup != null) {
				// The loop keeps the option of the last entry it visits. A tap stores exactly one
				// entry, so that entry is the answer.
				for (String s : questionsByGroup.keySet()) {
					String askId = questionsByGroup.get(s).getBlankBox();
					String optionId = questionsByGroup.get(s).getOptionContent();
					anser = optionId;
				}
			}else {
				anser = null;

			}
		}

		if(anser != null) {
			// Both sides are compared as strings; for example, an option with bid 3 matches when
			// anser is "3".
			if(anser.equals("" + cs.getBid())) {
				holder.ctn.setImageDrawable(context.getResources().getDrawable(2131231001));
				holder.llTitle.setBackground(context.getDrawable(2131231176));

				// The button is restyled only when countAct and the number of stored questions
				// both equal totalNum. For example, with totalNum 5 all five questions must have
				// an entry.
				if(countAct == totalNum && AppState.questionsByGroup.size() == totalNum){
                    btn.setBackground(context.getDrawable(2131231057));
                }
			}else {
				holder.ctn.setImageDrawable(context.getResources().getDrawable(2131231000));
				holder.llTitle.setBackground(context.getDrawable(2131231180));
			}

		}else {
			// With no stored answer, the row at selectedPos is highlighted instead and every other
			// row gets the plain style.
			if(selectedPos == position){
				holder.ctn.setImageDrawable(context.getResources().getDrawable(2131231001));
				holder.llTitle.setBackground(context.getDrawable(2131231176));

			}else {
				holder.ctn.setImageDrawable(context.getResources().getDrawable(2131231000));
			    holder.llTitle.setBackground(context.getDrawable(2131231180));
			}
		}

		// The last row's bottom line is INVISIBLE, so it still takes up space, while every other
		// row removes it with GONE.
		if (position == acts.size() - 1) {
			holder.lineBottom.setVisibility(View.INVISIBLE);
		} else {
			holder.lineBottom.setVisibility(View.GONE);
		}

		// A new listener is attached on each bind so that it captures this row's current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ViewHolder holder = (ViewHolder) view.getTag();
				selectedPos = position;

				answers.clear();
				answer.setOptionContent("" + acts.get(position).getBid());
				answer.setBlankBox(acts.get(position).getBlankBox());
				answers.put("" + acts.get(position).getBid() ,answer);

				Map<String,QusBean> newAsns = new HashMap<>();
				newAsns.clear();
				for (String str: answers.keySet()) {
					QusBean qb = new QusBean();
					qb.setBlankBox(answers.get(str).getBlankBox());
					qb.setOptionContent(answers.get(str).getOptionContent());
					// Every copy is stored under the actId key, so newAsns ends up with a single
					// entry, which then replaces this question's map in AppState.
					newAsns.put(actId + "",qb);
				}
				AppState.questionsByGroup.put(actId + "" ,newAsns);


				notifyDataSetChanged();
			}
		});

		holder.title.setText(cs.getBid() + "");
		holder.titleText.setText(cs.getTitle());

		Log.i("XING", "回显示ID"+ cs.getTitle() + " " + actId+"  " + cs.getImgPath());
		// Any exception from the path check or the thumbnail load hides the image, so one row cannot
		// stop the list from binding.
		try {
			if(cs.getImgPath().isEmpty()) {
				holder.imgAvatar.setVisibility(View.GONE);
			}else {
				holder.imgAvatar.setVisibility(View.VISIBLE);
				// The resize query asks the image host for a 130 by 210 version of the picture
				// before ImageLoader loads it.
				ImageLoader.loadThumbnail(cs.getImgPath() + "?x-oss-process=image/resize,h_210,w_130",holder.imgAvatar, context,4);
			}
		} catch (Exception e) {
			holder.imgAvatar.setImageDrawable(null);
			holder.imgAvatar.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * The button and totalNum are kept so that binding can restyle the button once every question
	 * has an answer.
	 */
	public ActQuestionAdapter(List<ActBean> acts, Context context, int selectedPos ,Button btn, int totalNum) {
		super();
		new QusBean();
		this.acts = acts;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.selectedPos = selectedPos;
		this.btn = btn;
		this.totalNum = totalNum;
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
