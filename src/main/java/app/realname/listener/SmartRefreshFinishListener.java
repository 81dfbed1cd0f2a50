package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.ZijinChoose_OpenActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f.j.a.a.b.i_2;
import f.j.a.a.f.c_2;

/**
 * The activity argument is not stored.
 */
public class SmartRefreshFinishListener implements c_2 {

    public SmartRefreshFinishListener(final ZijinChoose_OpenActivity activity) {
    }

    /**
     * The argument must be a SmartRefreshLayout. Any other implementation throws
     * ClassCastException.
     */
    @Override
    public void a(i_2 refreshLayout) {
        ((SmartRefreshLayout) refreshLayout).p();
    }
}
