package cn.drarenia.buy.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The "load more" footer under a list. */
public class CustomerFooter extends TextView {
    public CustomerFooter(Context context) {
        super(context);
        setText("加载更多…");
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }
}
