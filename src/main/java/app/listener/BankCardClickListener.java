/*
 * Click handler that opens the bank card change screen, copying the current card's logo, number,
 * holder name and id from the managing screen into the intent.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.ChangebankcardFragment;
import cn.drarenia.buy.Activity.SuNingBankmanageFragment;

public class BankCardClickListener implements View.OnClickListener{
    public final SuNingBankmanageFragment fragment;
    public BankCardClickListener(SuNingBankmanageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // The fragment object is passed directly as the Intent context, so that class must be a
        // Context whatever its name says.
        Intent intent = new Intent(this.fragment, ChangebankcardFragment.class);
        intent.putExtra("logo", this.fragment.logo);
        intent.putExtra("cardNo", this.fragment.cardno);
        intent.putExtra("name", this.fragment.cardname);
        intent.putExtra("bid", this.fragment.bid);
        this.fragment.startActivity(intent);
    }
}
