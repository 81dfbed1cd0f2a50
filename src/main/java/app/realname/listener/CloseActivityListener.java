/*
 * Finishes the ZijinChoose_OpenActivity passed to the constructor whenever the attached view is
 * clicked, ignoring which view that was.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.ZijinChoose_OpenActivity;

/** ZijinChoose_OpenActivity - 关闭页面监听 */
public class CloseActivityListener implements View.OnClickListener {
    private final ZijinChoose_OpenActivity activity;

    public CloseActivityListener(ZijinChoose_OpenActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) { activity.finish(); }
}
