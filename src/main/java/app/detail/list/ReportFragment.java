/*
 * Shows AppState.favoriteList as a checkable list and submits the chosen rules. The first
 * onCreateView clears AppState.paramMap, binds the list through RuleAdapter and wires the submit
 * button. Row and toggle clicks (ItemCheckListener, ItemClickListener) add or remove a rule's bid
 * in paramMap, and every rebind reads each toggle's state back from it. ReportSubmitListener
 * passes paramMap's key set to doSubmit, which posts it as JSON and lets ReportSubmitSubscriber
 * close the activity on success. paramMap is static shared state used as the selection set; the
 * shown code only ever stores true as a value.
 */
package app.detail.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.net.RetrofitClient;
import app.util.AppState;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.ReportManager_AddActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReportFragment extends Fragment
{

	public ReportManager_AddActivity2 activity;

	public View rootView;

	public View emptyView;

	public List<ActBean> items = new ArrayList<>();

	/**
	 * onCreateView replaces the empty list made by the constructors with AppState.favoriteList
	 * itself, so the fragment and the adapter index the same list object.
	 */
	public List<ActBean> rules;

	public View inflatedView;

	public ReportFragment()
	{
		Handler handler = new Handler(Looper.getMainLooper());
		rules = new ArrayList<>();
	}

	public ReportFragment(String title)
	{
		Handler handler = new Handler(Looper.getMainLooper());
		rules = new ArrayList<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A cached view is reused on later calls. It is detached from its old parent first,
		// because a view can have only one parent. paramMap and the adapter are left as they were.
		if (rootView != null)
		{
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if (parent != null)
			{
				parent.removeView(rootView);
			}
		}
		else
		{
			inflatedView = inflater.inflate(R.layout.prefix_basic_list_content, container, false);
			activity = (ReportManager_AddActivity2) getActivity();
			items.clear();
			// Each freshly built view starts with no rule selected; onBindViewHolder reads
			// paramMap to set every toggle.
			AppState.paramMap.clear();
			this.rules = AppState.favoriteList;
			RecyclerView rv = inflatedView.findViewById(R.id.rv_list);
			rv.setHasFixedSize(true);
			emptyView = inflatedView.findViewById(R.id.widget_empty_view);
			TextView emptyContent = emptyView.findViewById(R.id.tv_title);
			emptyContent.setText("暂无可推荐规则");

			RuleAdapter ruleAdapter = new RuleAdapter(activity, rules);
			rv.setLayoutManager(new LinearLayoutManager(activity));
			rv.setAdapter(ruleAdapter);

			TextView submit = inflatedView.findViewById(R.id.tv_posterlist_submit);
			// With no rules, the empty view shows and submit is hidden, while the list stays
			// visible with zero rows. The submit listener is attached in both cases.
			if (rules.size() > 0)
			{
				rv.setVisibility(View.VISIBLE);
				submit.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
			else
			{
				emptyView.setVisibility(View.VISIBLE);
				submit.setVisibility(View.GONE);
				rv.setVisibility(View.VISIBLE);
			}
			submit.setOnClickListener(new ReportSubmitListener(this));
			rootView = inflatedView;
		}
		return rootView;
	}


	/**
	 * Adapter built on the refresh-view library's BaseRecyclerAdapter. getAdapterItemCount and
	 * onBindViewHolder both index the shared rules list. checked is one flag for the whole
	 * adapter: each bind and ItemClickListener write it, and ItemCheckListener's constructor reads
	 * it.
	 */
	public class RuleAdapter extends BaseRecyclerAdapter
	{
		public Activity activity;
		public int evenItemHeight;
		public int oddItemHeight;
		/**
		 * This is the same list object as fragment.rules, so onBindViewHolder reading either one gets
		 * the same rows.
		 */
		public List<ActBean> rules;
		ReportFragment fragment;
		public boolean checked;


		public RuleAdapter(Activity activity, List<ActBean> rules)
		{
			this.fragment = ReportFragment.this;
			this.activity = activity;
			this.rules = rules;
			// Both heights are the same one-dp value converted to pixels, so odd and even rows
			// would get equal heights.
			this.oddItemHeight = common.util.ToastUtils.dp2px(activity, 1.0F);
			this.evenItemHeight = common.util.ToastUtils.dp2px(activity, 1.0F);
		}

		@Override
		public int getAdapterItemViewType(int i)
		{
			return 0;
		}

		@Override
		public RecyclerView.ViewHolder getViewHolder(View view)
		{
			RecyclerView.ViewHolder sh = new RuleViewHolder(view, false);
			return sh;
		}

		@Override
		public int getAdapterItemCount()
		{
			return rules.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int p2, boolean p3)
		{
			View view;
			RuleViewHolder holder;
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_posterlist, viewGroup, false);
			holder = new RuleViewHolder(view, true);
			return holder;
		}

		public class RuleViewHolder extends RecyclerView.ViewHolder
		{

			public TextView titleView;
			public View divider;
			public LinearLayout imageContainer;
			public ToggleButton checkBox;
			public TextView nameView;
			public TextView passView;
			public LinearLayout clickLayout;
			/**
			 * Child views are looked up only when fg is true. onBindViewHolder dereferences them, so it
			 * needs a holder made with true.
			 */
			public RuleViewHolder(View view, boolean fg)
			{
				super(view);
				if (fg)
				{
					imageContainer = view.findViewById(R.id.item_poster_ll_title_main);
					clickLayout = view.findViewById(R.id.layout_title_main);
					RelativeLayout titleMain = view.findViewById(R.id.layout_title);
					titleView = view.findViewById(R.id.tv_title_name);
					checkBox = view.findViewById(R.id.toggle_btn_checkbox);
					VolleyRoundImageView image = view.findViewById(R.id.item_iv_image);
					nameView = view.findViewById(R.id.tv_name);
					passView = view.findViewById(R.id.tv_pass_detail);
					divider = view.findViewById(R.id.view_divider);
					TextView detail = view.findViewById(R.id.tv_detail);



				}
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder vh, int i, boolean da)
		{
			RuleViewHolder holder = (RuleViewHolder)vh;
			holder.titleView.setText(rules.get(i).getTitle());
			holder.nameView.setText(rules.get(i).getName());
			holder.passView.setText(rules.get(i).getPass());
			if (fragment.rules.get(i).getIslock().equals("1"))
			{
				holder.clickLayout.setClickable(false);
				holder.checkBox.setClickable(false);
				holder.checkBox.setButtonDrawable(activity.getDrawable(R.drawable.icon_unselect));
			}
			else
			{
				holder.clickLayout.setClickable(true);
				holder.checkBox.setClickable(true);
				holder.checkBox.setButtonDrawable(activity.getDrawable(R.drawable.icon_select));
			}

			Map<String,Boolean> map = AppState.paramMap;
			Set<String> set = map.keySet();
			// Toggle state comes only from paramMap, so a recycled holder never keeps an earlier
			// row's check. checked is set to this row's state just before the row's listeners are
			// built.
			if (set.contains(fragment.rules.get(i).getBid()))
			{
				holder.checkBox.setChecked(true);
				checked = true;
				map.put(fragment.rules.get(i).getBid(), true);
			}
			else
			{
				holder.checkBox.setChecked(false);
				map.remove(fragment.rules.get(i).getBid());
				checked = false;
			}
			// Only the last row shows its divider: with 5 rules, row 4 shows it and rows 0 to 3
			// hide it.
			if (i == fragment.rules.size() - 1)
			{
				holder.divider.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.divider.setVisibility(View.GONE);
			}

			//整行点击
			holder.clickLayout.setOnClickListener(new ItemCheckListener(this,i,holder));
			//复选框点击
			holder.checkBox.setOnClickListener(new ItemClickListener(this,i));
			
			
			// This fragment sets a LinearLayoutManager, whose item params are not
			// StaggeredGridLayoutManager.LayoutParams, so this branch is skipped here. Under a
			// staggered grid, row 3 would take oddItemHeight and row 4 evenItemHeight.
			if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
			{
				ViewGroup.LayoutParams layoutParams = holder.imageContainer.getLayoutParams();
				if (i % 2 != 0)
				{
					layoutParams.height = oddItemHeight;
				}
				else
				{
					layoutParams.height = evenItemHeight;
				}
			}
		}


	}

	/**
	 * Gson turns the bid set into a JSON array string in the set's iteration order; bids a and b
	 * become ["a","b"]. That string is sent as form field "id" after HttpHelper.buildRequestParams
	 * builds the final map. Each call creates a new RetrofitClient, which also replaces
	 * RetrofitClient.instance. The request runs on the io scheduler, and ReportSubmitSubscriber
	 * gets the reply on the main thread.
	 */
	void doSubmit(Set<String> bids, ReportManager_AddActivity2 activity)
	{

		String id = new Gson().toJson(bids);
		HashMap<String, String> map = new HashMap<>();
		map.put("id", id);
		Map<String, String> map2 = HttpHelper.buildRequestParams(map,activity);
		RetrofitClient client2 = RetrofitClient.create("https://api.example");
		client2
			.api
			.addSystemStats(map2)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(new ReportSubmitSubscriber(this, activity, activity));
    }

}
