package app.classes.fragment;

import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

import app.activity.list.NoticeAdapter;
import app.activity.list.PromoteOverCallback;
import app.util.HttpHelper;
import app.util.ImageLoader;

import java.util.HashMap;

/**
 * Video callback tied to the promotion list; of all these overrides only e does work, every other
 * one is empty.
 */
public class PlayerCallback implements f.k.a.k.d_2 {
    public final PromotionListFragment fragment;

    public PlayerCallback(PromotionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(String url, Object... objects) {
    }

    /**
     * adapter.gap is the index into notices for both the cover and the course id, so it must be a
     * valid index or get throws.
     */
    @Override
    public void e(String url, Object... objects) {

        NoticeAdapter adapter = this.fragment.adapter;
        GSYVideoControlView videoPlayer = this.fragment.activity.videoPlayer;

        // Show the current course cover as the player's thumbnail
        ImageView thumbView = new ImageView(adapter.activity);
        // CENTER_CROP fills the thumbnail area by cropping the cover instead of leaving bars
        // around it.
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(adapter.notices.get(adapter.gap).getUrl(), thumbView, adapter.activity, 0);
        videoPlayer.setThumbImageView(thumbView);

        // Only a studyStatus of 0 or 2 posts promote/over with the courseId; the loading indicator
        // is shown before the request and PromoteOverCallback receives the adapter.
        if (adapter.notices.get(adapter.gap).getStatus() == 0 || adapter.notices.get(adapter.gap).getStatus() == 2) {
            HashMap<String, String> headerMaps = new HashMap<>();
            headerMaps.put("courseId", adapter.notices.get(adapter.gap).getId());
            adapter.activity.showLoading();
            HttpHelper.postTokenRequest(headerMaps, adapter.activity, adapter.activity.getApplication(), "https://backend.example/api/v1/course/promote/over", "m1", new PromoteOverCallback(adapter));
        }
    }

    @Override
    public void q(String url, Object... objects) {
    }

    @Override
    public void o(String url, Object... objects) {
    }

    @Override
    public void v(String url, Object... objects) {
    }

    @Override
    public void d(String url, Object... objects) {
    }

    @Override
    public void r(String url, Object... objects) {
    }

    @Override
    public void i(String url, Object... objects) {
    }

    @Override
    public void w(String url, Object... objects) {
    }

    @Override
    public void D(String url, Object... objects) {
    }

    @Override
    public void A(String url, Object... objects) {
    }

    @Override
    public void f(String url, Object... objects) {
    }

    @Override
    public void y(String url, Object... objects) {
    }

    @Override
    public void u(String url, Object... objects) {
    }

    @Override
    public void h(String url, Object... objects) {
    }

    @Override
    public void m(String url, Object... objects) {
    }

    @Override
    public void k(String url, Object... objects) {
    }


    @Override
    public void g(String url, Object... objects) {
    }

    @Override
    public void B(String url, Object... objects) {
    }


    @Override
    public void C(String url, Object... objects) {
    }

    @Override
    public void s(String url, Object... objects) {
    }
}
