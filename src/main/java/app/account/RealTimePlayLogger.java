package app.account;

import cn.drarenia.buy.Fragment.RealTimePlayActivity2;

import f.k.a.k.d_2;

/**
 * Reacts only to calls of e. Every other method ignores its arguments and does nothing.
 */
public class RealTimePlayLogger implements d_2 {

    public final RealTimePlayActivity2 activity;

    public RealTimePlayLogger(RealTimePlayActivity2 activity) {
        this.activity = activity;

    }

    @Override
    public void e(String s, Object... objects) {
        // Any call to e marks the video as stopped, without reading the message or arguments.
        // Nothing here resets the flag.
        activity.videoStopped = true;
    }

    @Override
    public void A(String s, Object... objects) {
    }

    @Override
    public void B(String s, Object... objects) {
    }

    @Override
    public void C(String s, Object... objects) {
    }

    @Override
    public void D(String s, Object... objects) {
    }

    @Override
    public void c(String s, Object... objects) {
    }

    @Override
    public void d(String s, Object... objects) {
    }

    @Override
    public void f(String s, Object... objects) {
    }

    @Override
    public void g(String s, Object... objects) {
    }

    @Override
    public void h(String s, Object... objects) {
    }

    @Override
    public void i(String s, Object... objects) {
    }

    @Override
    public void k(String s, Object... objects) {
    }

    @Override
    public void m(String s, Object... objects) {
    }

    @Override
    public void o(String s, Object... objects) {
    }

    @Override
    public void q(String s, Object... objects) {
    }

    @Override
    public void r(String s, Object... objects) {
    }

    @Override
    public void s(String s, Object... objects) {
    }

    @Override
    public void u(String s, Object... objects) {
    }

    @Override
    public void v(String s, Object... objects) {
    }

    @Override
    public void w(String s, Object... objects) {
    }

    @Override
    public void y(String s, Object... objects) {
    }
}
