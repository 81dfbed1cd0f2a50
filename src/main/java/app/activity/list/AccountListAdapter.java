/*
 * Binds a list of saved accounts into rows that show each account's title and round avatar, plus
 * either a check icon or a plain icon depending on editMode. Tapping a row that is not the current
 * account either switches to it, by sending its token through switchAccount with the result going
 * to StoreStatusSubscriber, or, when the account is not logged in, opens showReloginDialog.
 * Tapping the check icon opens a confirmation dialog whose confirm button passes that row's
 * position to AccountDeleteListener. Binding and clicking share AppState.accountPosition: binding
 * records the current account's row, and the row click handler ignores taps on that row.
 */
package app.activity.list;

import android.graphics.Color;
import android.view.Gravity;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.AccountInfoBean;
import cn.drarenia.buy.view.RoundImageView;

import com.moor.imkf.R;

import app.net.RetrofitClient;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AccountListAdapter extends BaseAdapter {
    /**
     * Hosts the dialogs and the loading indicator, and supplies the context for request
     * parameters; its isFinishing state gates avatar loading.
     */
    public BaseActivity2 activity;
    /**
     * Compared with "1" on every bind to choose which icon a row shows, so it must not be null.
     */
    public String editMode;
    public LayoutInflater inflater;
    public List<AccountInfoBean> accounts = null;
    /**
     * Position of the last tapped row that was not the current account, updated before the switch
     * request or the relogin dialog starts.
     */
    public int selectedPos = 0;

    public static class ViewHolder {
        public ImageView checkedIcon;
        public LinearLayout itemRoot;
        public TextView nameText;
        public RoundImageView avatar;
        public ImageView uncheckedIcon;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the holder stored in the view's tag, so the view lookups run only
        // once for each inflated row.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(2131493294, null);
            holder.nameText = (TextView) convertView.findViewById(2131297746);
            holder.checkedIcon = (ImageView) convertView.findViewById(2131296861);
            holder.uncheckedIcon = (ImageView) convertView.findViewById(2131296854);
            holder.avatar = (RoundImageView) convertView.findViewById(2131296830);
            holder.itemRoot = (LinearLayout) convertView.findViewById(2131297169);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AccountInfoBean ac = this.accounts.get(position);
        if (ac != null) {
            holder.nameText.setText(ac.getTitle());
            // Avoids starting a Glide load when the activity is already finishing, since Glide
            // rejects loads for a destroyed activity.
            if (!this.activity.isFinishing()) {
                String url = ac.getHead();
                ImageView imageView = holder.avatar;
                Context context = imageView.getContext();
                // Placeholder and error use the same drawable, so a row looks the same while its
                // avatar loads and when the URL fails to load; circleCrop makes the image round.
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .placeholder(2131231727)
                        .error(2131231727)
                        .circleCrop();
                com.bumptech.glide.Glide.with(context).load(url).apply(options).into(imageView);
            }
        }
        // The click handler reads the position from this tag at tap time, so the tag is reset on
        // every bind and follows the recycled view to its new row.
        holder.itemRoot.setTag(Integer.valueOf(position));
        // In edit mode ("1") the check icon, which opens the clear dialog, is shown. Otherwise the
        // plain icon is shown, which carries the current-account mark set below.
        if (this.editMode.equals("1")) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.GONE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
        }
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos =  (Integer) view.getTag();
                // AppState.accountPosition holds the position of the current account, set during
                // binding below. Tapping that row does nothing.
                if (AppState.accountPosition == pos) {
                    return;
                }
                AccountInfoBean currentAccountItem = (AccountInfoBean) AccountListAdapter.this.getItem(pos);
                Log.i("itcast" , "返回的ID" + currentAccountItem.getPhone() + currentAccountItem.isHaslock());

                // selectedPos and AppState.defaultUserRole change before the login check, so they
                // are updated even when the tap ends in the relogin dialog.
                AccountListAdapter.this.selectedPos = pos;
                AppState.defaultUserRole = currentAccountItem.getStatus();
                Log.i("itcast",currentAccountItem.getStatus() + "登录状态");
                // A logged-in account is switched with its stored token; any other account gets
                // the relogin dialog instead.
                if (currentAccountItem.isIslogin()) {
                    Log.i("itcast",currentAccountItem.getStatus() + "登录状态");
                    final AccountInfoBean accountInfoBean = currentAccountItem;
                    // The loading indicator appears before the asynchronous request, and the
                    // subscriber receives the adapter, the activity twice, the account and its
                    // position.
                    AccountListAdapter.this.activity.showLoading();
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("jwt", accountInfoBean.getToken());
                    final int finalPos = pos;
                    Map<String, String> requestParams = HttpHelper.buildRequestParams(paramMap, AccountListAdapter.this.activity);
                    // The request runs on the IO scheduler and its result is delivered on the
                    // Android main thread, so the subscriber can update views directly.
                    RetrofitClient.create("https://service.example").api.switchAccount(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new StoreStatusSubscriber(AccountListAdapter.this, AccountListAdapter.this.activity, AccountListAdapter.this.activity, accountInfoBean, finalPos));
                } else {
                    AccountListAdapter.showReloginDialog(AccountListAdapter.this, currentAccountItem);
                }
            }
        });
        Log.i("itcast",this.accounts.get(position).getReal_id() + "PublicResources.CURRENTITEM" + AppState.userId);

        // The row whose real_id matches AppState.userId is the current account. Binding records its
        // position in accountPosition, so the click guard depends on that row having been bound.
        if (this.accounts.get(position).getReal_id().equals(AppState.userId)) {
            AppState.accountPosition = position;
            // The plain icon gets a drawable only on the current account's row. Other rows get
            // resource 0, which clears the image so a recycled view does not keep an earlier row's
            // mark.
            holder.uncheckedIcon.setImageResource(2131230978);
        } else {
            holder.uncheckedIcon.setImageResource(0);

        }
        // Like the row tag, this tag is reset on each bind so the dialog below acts on the row the
        // icon now belongs to.
        holder.checkedIcon.setTag(Integer.valueOf(position));
        holder.checkedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (Integer) view.getTag();
                final AccountInfoBean ac = (AccountInfoBean) AccountListAdapter.this.getItem(position);
                String acTitle = ac.getTitle();

                final Button buttonViewRequests;
                // show() comes before the window calls, so the layout set on the window replaces
                // the built dialog's content, and the title, body and buttons are then found
                // inside that layout.
                final AlertDialog alertDialog =new AlertDialog.Builder(AccountListAdapter.this.activity,2131820751).create();
                alertDialog.show();
                // Not cancelable, so back presses and outside taps are ignored and the dialog
                // closes only through its own controls.
                alertDialog.setCancelable(false);
                final Window window = alertDialog.getWindow();
                window.setContentView(2131492987);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER_VERTICAL);
                TextView title = (TextView) window.findViewById(R.id.title);
                title.setText("请确认");
                TextView body = (TextView) window.findViewById(2131297314);
                body.setText("是否清除账号"+acTitle+"的登录记录");
                buttonViewRequests = (Button) window.findViewById(2131296407);
                buttonViewRequests.setText("确认清除");
                Button buttonMakePrescription = (Button) window.findViewById(2131296389);

                final LinearLayout llCancel = (LinearLayout) window.findViewById(2131296922);
                llCancel.setOnClickListener(new CancelClickListener(AccountListAdapter.this,alertDialog));
                // Only the confirm button receives the position; the cancel area and the second
                // button get just the adapter and the dialog.
                buttonViewRequests.setOnClickListener(new AccountDeleteListener(AccountListAdapter.this,position,alertDialog));

                buttonMakePrescription.setOnClickListener(new DialogRefreshListener(AccountListAdapter.this,alertDialog));
            }
        });
        convertView.setBackgroundColor(Color.WHITE);
        return convertView;
    }

    /**
     * The inflater is built from the activity, so rows inflate with the activity's theme; the list
     * is stored as passed in and is not copied.
     */
    public AccountListAdapter(List<AccountInfoBean> accountList, BaseActivity2 activity, String editMode) {
        new HashSet();
        this.accounts = accountList;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return this.accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id changes whenever the list order changes.
        return (long) position;
    }

    /**
     * Builds the relogin prompt with the same layout as the clear dialog, but cancelable. Its
     * three controls close it or act on targetAccount: the cancel area uses
     * DialogDismissListener2, the relogin button uses LogoutConfirmListener with the account, and
     * the second button uses CancelDialogListener.
     */
    public static void showReloginDialog(final AccountListAdapter adapter, final AccountInfoBean targetAccount) {
        Button buttonMakePrescription;
        final AlertDialog alert = new AlertDialog.Builder(adapter.activity,2131820751).create();
        alert.show();
        final Button buttonViewRequests;
        alert.setCancelable(true);
        Window window = alert.getWindow();
        window.setContentView(2131492987);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = (TextView) window.findViewById(R.id.title);
        title.setText("提示");
        TextView body = (TextView) window.findViewById(2131297314);
        body.setText("当前账号登录已过期，请重新登录");
        buttonViewRequests = (Button) window.findViewById(2131296407);
        buttonViewRequests.setText("重新登录");
        buttonMakePrescription = (Button) window.findViewById(2131296389);

        final LinearLayout llCancel = (LinearLayout) window.findViewById(2131296922);
        llCancel.setOnClickListener(new DialogDismissListener2(adapter,alert));
        buttonViewRequests.setOnClickListener(new LogoutConfirmListener(adapter,alert,targetAccount));

        buttonMakePrescription.setOnClickListener(new CancelDialogListener(adapter,alert));
    }
}
