/*
 * On click, the listener reads the item at the position captured when it was built. It writes that
 * item's pay URL and a page type into WebFragment's static fields, then starts MoreMoreActivity,
 * so the statics are already set when the activity launches.
 */
package app.activity.list;

import android.content.Intent;
import android.view.View;

import app.account.WebFragment;

import cn.drarenia.buy.Activity.MoreMoreActivity;

public class PayClickListener implements View.OnClickListener{
    public final FundRecordAdapter adapter;
    public final int position;
    public PayClickListener(FundRecordAdapter adapter, int p){
        this.adapter = adapter ;
        this.position = p;
    }

    @Override
    public void onClick(View v) {
        WebFragment.url = adapter.items.get(position) .getPay_url();

        // The page type is "payPage" only when ctype equals "代理"; any other value gives "Fund".
        WebFragment.pageType =adapter.items.get(position) .getCtype().equals("代理")
                                          ? "payPage" : "Fund" ;

        Intent intent = new Intent(adapter.activity, MoreMoreActivity.class);
        adapter.activity.startActivity(intent);
    }
}
