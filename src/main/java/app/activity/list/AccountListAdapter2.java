/*
 * Shows AccountInfoBean records as rows of title, money, bank code and a settlement status label.
 * The adapter reads the caller's list directly, so rows change only after that list is edited and
 * the view is refreshed. getView reuses row views through a ViewHolder stored as the row's tag.
 */
package app.activity.list;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AccountInfoBean;

import java.util.HashSet;
import java.util.List;

/**
 * 适配器
 */
public class AccountListAdapter2 extends BaseAdapter {
	public List<AccountInfoBean> accounts = null;
	public BaseActivity2 activity;

	public LayoutInflater inflater;

	/**
	 * Only the bean list and the activity are kept, and the inflater is built from that activity.
	 */
	public AccountListAdapter2(List<AccountInfoBean> accountInfoBeans, BaseActivity2 context, String memberPercent, View relayoutView) {
		new HashSet<>();
		accounts = accountInfoBeans;
		activity = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Object getItem(int position) {
		return accounts.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Row ids are plain positions, so they do not stay stable when rows are added or removed.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A new row is inflated and its four text views are looked up once. Recycled rows get them
		// back from the tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(2131493298, null);
			LinearLayout container = convertView.findViewById(2131297513);
			LinearLayout card_btn = convertView.findViewById(2131297513);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.bankCode = (TextView) convertView.findViewById(R.id.bank_code);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final AccountInfoBean bean = accounts.get(position);
		holder.title.setText(bean.getTitle());
		// Joining with "" turns the money value into text before it is passed to setText.
		holder.money.setText("" + bean.getMoney());
		holder.bankCode.setText(bean.getBankCode());
		// Status "0" picks the first label and colour, and any other value picks the second. A
		// null status throws here. Both branches set text and colour, so a recycled row never
		// keeps the previous row's look.
		if (bean.getStatus().equals("0")){
			holder.status.setText("\u5f85\u7ed3\u7b97");
			holder.status.setTextColor(activity.getColor(2131099928));
		}else{
			holder.status.setText("\u5df2\u7ed3\u7b97");
			holder.status.setTextColor(activity.getColor(2131099808));
		}
		return convertView;

	}

	public static class ViewHolder {
		public TextView title;
		public TextView money;
		public TextView bankCode;
		public TextView status;
	}
}
