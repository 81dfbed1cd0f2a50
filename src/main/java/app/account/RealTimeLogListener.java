package app.account;

import cn.drarenia.buy.Fragment.RealTimePlayActivity;

import f.k.a.k.d_2;

/**
 * Only e reacts, by marking the video as stopped. Every other callback ignores its input and
 * arguments and does nothing.
 */
public class RealTimeLogListener implements d_2 {
    public final RealTimePlayActivity activity;

    public RealTimeLogListener(RealTimePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(String input, Object... any) {
        // This class only ever sets videoStopped to true and never clears it.
        activity.videoStopped = true;
    }

    @Override
    public void A(String input, Object... any) {

    }

    @Override
    public void B(String input, Object... any) {

    }

    @Override
    public void C(String input, Object... any) {

    }

    @Override
    public void D(String input, Object... any) {

    }

    @Override
    public void c(String input, Object... any) {

    }

    @Override
    public void d(String input, Object... any) {

    }

    @Override
    public void f(String input, Object... any) {

    }

    @Override
    public void g(String input, Object... any) {

    }

    @Override
    public void h(String input, Object... any) {

    }

    @Override
    public void i(String input, Object... any) {

    }

    @Override
    public void k(String input, Object... any) {

    }

    @Override
    public void m(String input, Object... any) {

    }

    @Override
    public void o(String input, Object... any) {

    }

    @Override
    public void q(String input, Object... any) {

    }

    @Override
    public void r(String input, Object... any) {

    }

    @Override
    public void s(String input, Object... any) {

    }

    @Override
    public void u(String input, Object... any) {

    }

    @Override
    public void v(String input, Object... any) {

    }

    @Override
    public void w(String input, Object... any) {

    }

    @Override
    public void y(String input, Object... any) {

    }
}
