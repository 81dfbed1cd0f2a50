/*
 * Binds a list of AccountInfoBean rows into swipeable item views and lets the user delete an
 * account with a two-tap confirm on the row's back view. The shared swipeListener and the
 * openLayouts set keep at most one row open, because a row that starts opening first closes every
 * other tracked row. On the confirming tap, the row's real id goes through
 * HttpHelper.buildRequestParams to a RetrofitClient call. That call is subscribed on the io
 * scheduler and observed on the Android main thread, and its result goes to DeleteCallback
 * together with the adapter, the activity and the row position.
 */
package app.activity.list;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.RetrofitClient;
import app.util.HttpHelper;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.AccountInfoBean;
import cn.drarenia.buy.view.FrontLayout;
import cn.drarenia.buy.view.SwipeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AccountAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public BaseActivity2 activity;
    /**
     * Backing rows, kept by reference rather than copied. getCount and getItem read it directly,
     * so it must be non-null before the list asks for rows, and outside changes show once the list
     * is redrawn.
     */
    public List<AccountInfoBean> accounts = null;
    /**
     * Rows that are open or opening. swipeListener adds to it and closeOpenedLayouts empties it,
     * and the front-view tap reads its size to choose between closing and opening.
     */
    public HashSet<SwipeLayout> openLayouts = new HashSet<>();
    public View headerView;

    public AccountAdapter(List<AccountInfoBean> datas, BaseActivity2 activity,String from,View headerView) {
        this.headerView = headerView;
        this.accounts = datas;

        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Closes each tracked row without calling back into the set, then clears the set after the
     * loop so the HashSet is never changed while it is being iterated. An empty set returns at
     * once.
     */
    public void closeOpenedLayouts() {
        if (openLayouts.size() == 0)
            return;
        for (SwipeLayout layout : openLayouts) {
            layout.close(true, false);
        }
        openLayouts.clear();
    }

    public int getCount() {
        return accounts.size();
    }

    public Object getItem(int position) {
        return accounts.get(position);
    }

    /**
     * The id is just the position, so after a delete the same id names whatever row moved into
     * that slot.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * One listener instance is shared by every row. onStartOpen closes the others before adding
     * the new row, so at most one row stays tracked. onOpen adds it again, which the set ignores
     * as a duplicate.
     */
    public SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {
            closeOpenedLayouts();
            openLayouts.add(layout);
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            openLayouts.add(layout);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            // Dropping the row and resetting its back text to "删除" means a row left at "确认删除"
            // needs two taps again after it closes.
            openLayouts.remove(layout);
            // The cast requires the SwipeLayout's back view to be a TextView.
            TextView deleteView = (TextView) layout.getBackView();
            deleteView.setText("删除");
        }
    };

    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AccountViewHolder holder;

        View myConvertView;
        // A fresh view is inflated and its child views are looked up once. The holder is stored on
        // the root view, so a recycled convertView can hand it back through getTag, and on
        // frontLayout for tag lookups from the front view.
        if (convertView == null) {
            holder = new AccountViewHolder();
            myConvertView = inflater.inflate(2131493300, null);

            LinearLayout itemLayout = (LinearLayout) myConvertView.findViewById(2131297513);

            holder.swipeLayout = (SwipeLayout) myConvertView.findViewById(2131297514);

            holder.titleView = (TextView) myConvertView.findViewById(2131298151);
            holder.bankCodeView = (TextView) myConvertView.findViewById(2131297765);
            holder.statusView = (TextView) myConvertView.findViewById(2131297952);
            holder.moneyView = (TextView) myConvertView.findViewById(2131298058);
            holder.dividerView = myConvertView.findViewById(2131298275);
            holder.bottomLayout = (LinearLayout) myConvertView.findViewById(2131297120);
            holder.frontLayout = (FrontLayout) myConvertView.findViewById(2131297321);
            holder.frontLayout.setTag(holder);
            holder.deleteView = (TextView) myConvertView.findViewById(2131297866);

            myConvertView.setTag(holder);
            holder.frontLayout.setTag(holder);
        } else {
            myConvertView = convertView;
            holder = (AccountViewHolder) myConvertView.getTag();
        }


        // Only the last row shows its divider. For example, with 3 accounts only position 2 gets
        // VISIBLE.
        if (position == accounts.size() - 1) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }

        holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.deleteView.setTag(position);
        // Reset on every bind, because a recycled view may still read "确认删除" from the row it
        // showed before.
        holder.deleteView.setText("删除");

        AccountInfoBean accountInfoBean = accounts.get(position);
        holder.titleView.setText(accountInfoBean.getTitle());
        holder.bankCodeView.setText(accountInfoBean.getBankCode());
        holder.statusView.setText(accountInfoBean.getStatus());
        holder.moneyView.setText(accountInfoBean.getMoney());
        // The listener is set again on each bind, so recycled rows always report to the shared
        // openLayouts set.
        holder.swipeLayout.setSwipeListener(swipeListener);

        // Two-tap delete: the first tap turns "删除" into "确认删除", and any tap while the text is not
        // "删除" sends the request. For example, tap once to show "确认删除", then tap again to post id
        // = getReal_id() of the row.
        holder.swipeLayout.getBackView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextView textView = (TextView) view;
                if (holder.deleteView.getText().equals("删除")) {
                    holder.deleteView.setText("确认删除");
                } else {
                    // position is the one captured when this row was last bound.
                    String accountID = accounts.get(position).getReal_id();

                    HashMap<String, String> map = new HashMap<>();

                    map.put("id", accountID);

                    // The loading indicator is shown before the request. DeleteCallback
                    // receives the adapter, the activity and the row position.
                    activity.showLoading();

                    Map<String, String> requestParams = HttpHelper.buildRequestParams(map, activity);
                    RetrofitClient.create("https://api.shop.example").api
                            .deleteStats(requestParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DeleteCallback(AccountAdapter.this, activity, position));
                }
            }
        });

        // If any row is open, the tap only closes all open rows, including this one, and opens
        // nothing. If none is open, it opens this row. So tapping an open row closes it instead of
        // toggling twice.
        holder.swipeLayout.getFrontView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The holder comes from the clicked view's tag, not from the holder captured at
                // bind time.
                AccountViewHolder viewHolder = (AccountViewHolder) view.getTag();
                SwipeLayout layout = viewHolder.swipeLayout;
                if (openLayouts.size() > 0) {
                    closeOpenedLayouts();
                } else {
                    layout.open();
                }
            }
        });
        return myConvertView;
    }

    /**
     * Caches the child views found once per inflated row so rebinding a recycled view skips
     * findViewById.
     */
    public static class AccountViewHolder {
        public TextView titleView;
        public TextView bankCodeView;
        public TextView statusView;
        public TextView moneyView;
        public TextView deleteView;
        public View dividerView;
        public SwipeLayout swipeLayout;
        public FrontLayout frontLayout;
        public LinearLayout bottomLayout;
    }
}
