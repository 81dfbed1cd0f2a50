/*
 * Demo screen that plays a bundled video while animating progress views. onCreate pushes the title
 * row below the status bar by AppState.statusBarHeight and wires the back button, the first ring
 * and a text view to click handlers. It then starts four threads. Each ProgressRunnable raises its
 * own progress field by 1 roughly every 5 ms until it reaches the matching maximum, passing each
 * value to one view. When the video ends, the activity finishes.
 */
package cn.drarenia.buy;

import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.drarenia.buy.view.CompletedView;
import cn.drarenia.buy.view.CountDownProgress;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.ProgressClickListener;
import app.TextClickListener;
import app.util.AppState;

import java.util.ArrayList;

public class TestActivity extends BaseActivity {

    public CountDownProgress countDownProgress1, countDownProgress2, countDownProgress3;

    public CompletedView completedView1, completedView4, completedView3;

    public float progress1 = 0, progress2 = 0, progress3 = 0, progress4 = 0;
    /**
     * Each bar fills from 0 to its maximum: 100, 80 and 60 steps for the three rings, and a single
     * step for completedView4.
     */
    public float maxProgress1 = 100, maxProgress2 = 80, maxProgress3 = 60, maxProgress4 = 1;

    public TestActivity() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.test);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR)
                .autoStatusBarDarkModeEnable(false,0.2f).init();

        View appTitleView = findViewById(R.id.appTitle);

        LinearLayout tmpView = appTitleView.findViewById(R.id.zeroLayout);

        LinearLayout.LayoutParams tmpLayoutParams = (LinearLayout.LayoutParams) tmpView.getLayoutParams(); //取控件当前的布局参数
        tmpLayoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);// 控件的四周边距

        TextView textView = appTitleView.findViewById(R.id.titleView);

        textView.setText("代理测试");

        LinearLayout tmpButton = appTitleView.findViewById(R.id.backButton);

        tmpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }

        });

        countDownProgress1 = (CountDownProgress) findViewById(R.id.countdown_progress);
        countDownProgress2 = (CountDownProgress) findViewById(R.id.countdown_progress2);
        countDownProgress3 = (CountDownProgress) findViewById(R.id.countdown_progress3);

        countDownProgress1.setOnClickListener(new ProgressClickListener(this));

        // Each field is assigned twice, so completedView1 ends up as task_view11 and
        // completedView4 as task_view22.
        completedView1 = (CompletedView) findViewById(R.id.task_view1);
        completedView1 = (CompletedView) findViewById(R.id.task_view11);
        completedView4 = (CompletedView) findViewById(R.id.task_view2);
        completedView4 = (CompletedView) findViewById(R.id.task_view22);
        completedView3 = (CompletedView) findViewById(R.id.task_view3);

        completedView1.setProgColor(R.color.task_progress);
        completedView3.setProgColor(R.color.announcement);

        AssetManager asset = getApplicationContext().getAssets();//资源管理对象

        // Each thread advances its own progress field, so the four counters run independently of
        // one another.
        new Thread(new ProgressRunnable1()).start();
        new Thread(new ProgressRunnable2()).start();
        new Thread(new ProgressRunnable3()).start();
        new Thread(new ProgressRunnable4()).start();

        TextView tvAgreement = findViewById(R.id.textView);

        tvAgreement.setOnClickListener(new TextClickListener(this));

        final VideoView videoView = (VideoView) findViewById(R.id.logo);
        // An android.resource URI built from the package name and the raw id points VideoView at
        // the bundled clip. Its completion listener finishes the screen.
        Uri uri = Uri.parse("android.resource://"
                + getPackageName() + "/" + R.raw.hi);
        videoView.setVideoURI(uri);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                finish();
            }
        });
        videoView.start();
    }

    public class ProgressRunnable1 implements Runnable {

        @Override
        public void run() {

            // Progress grows by 1 from 0, so with a whole-number maximum the loop stops exactly at
            // it: for maxProgress1, 100 updates at least 5 ms apart, about half a second. An
            // exception during sleep is printed and the loop goes on.
            while (progress1 < maxProgress1) {
                progress1++;
                countDownProgress1.setProgress(progress1);
                try {
                    Thread.sleep(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class ProgressRunnable2 implements Runnable {

        @Override
        public void run() {

            while (progress2 < maxProgress2) {
                progress2++;
                countDownProgress2.setProgress(progress2);
                try {
                    Thread.sleep(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class ProgressRunnable3 implements Runnable {

        @Override
        public void run() {

            while (progress3 < maxProgress3) {
                progress3++;
                countDownProgress3.setProgress(progress3);
                try {
                    Thread.sleep(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class ProgressRunnable4 implements Runnable {

        @Override
        public void run() {

            // With maxProgress4 at 1, this loop runs once and sets completedView4 to 1.
            while (progress4 < maxProgress4) {
                progress4++;
                completedView4.setProgress(progress4);
                try {
                    Thread.sleep(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
