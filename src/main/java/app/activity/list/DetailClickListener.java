/*
 * Opens DailiDetialActivity for a tapped fund row and passes the row's identifiers and display
 * fields as extras. It launches through FundListAdapter's static context, which holds the activity
 * of the most recently built adapter.
 */
package app.activity.list;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.DailiDetialActivity;
import cn.drarenia.buy.bean.ActBean;

public class DetailClickListener implements View.OnClickListener
{
    public final FundListAdapter adapter;
    public final int position;
    public final ActBean bean;

    public DetailClickListener(FundListAdapter adapter, int position, ActBean bean)
    {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(FundListAdapter.context, DailiDetialActivity.class);
        // bid and detailId are read from adapter.items by position when the click happens, while
        // the other extras come from the bean captured at bind time; the "" + prefix makes each a
        // String extra.
        intent.putExtra("bid","" + adapter.items.get(position).getBid());
        intent.putExtra("name", bean.getTitle());
        intent.putExtra("ctype", "" + bean.getCtype());
        intent.putExtra("pwd", bean.getHaspwd());
        intent.putExtra("Channel_type", bean.getChannel_type());
        intent.putExtra("detailId",""+adapter.items.get(position).getStoreType());
        FundListAdapter.context.startActivity(intent);
    }
}
