/*
 * Walks the user through drawing a gesture lock twice. The pattern listener checks each finished
 * drawing against the first one saved, and showStatus turns the result into tip text, a button
 * label, an error shake or, on a match, stored pattern data. The first drawing with at least four
 * cells is kept in savedPattern. A second drawing equal to it writes the pattern bytes to a cache
 * file and to shared preferences, turns the lock flag on and posts CreateGestureRunnable. The next
 * button's label, set by showStatus, decides whether ThrottledClickListener resets the drawing or
 * posts LogoutRunnable, and the back key opens MainTabActivity2 unless a phone extra is present.
 */
package cn.drarenia.buy.Activity;

import android.content.Context;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.lock.LockPatternIndicator;
import cn.drarenia.buy.lock.LockPatternView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import app.listener.CreateGestureRunnable;
import app.listener.GestureActivityHelper;
import app.listener.GestureFinishClickListener;
import app.listener.LogoutRunnable;
import app.util.AppState;
import app.util.FileCache;
import app.util.UserApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreateGestureActivity extends BaseActivity2 {
    /**
     * Built anew in each onResume and used by both error branches of showStatus, so those branches
     * need onResume to have run.
     */
    public ObjectAnimator shakeAnimator;
    public String fromPage;// 页面来源，是首页，还是商品页面
    /**
     * Only whether each phone extra is null is read: phone3 picks the title, and all three pick
     * the back-key path in onKeyDown.
     */
    public String phone;
    public String phone2;
    public String phone3;
    /**
     * Holds a copy of the listener's list, so later changes to that list can't alter it. The
     * redraw button sets it back to null.
     */
    public List<LockPatternView.Cell> savedPattern = null;// 第一次绘制保存的手势密码
    public ImageView successIcon;
    public LockPatternView patternView;
    public LockPatternIndicator indicator;
    public Button nextButton;
    public TextView tipView;
    public TextView titleView;
    public FileCache storage;

    /**
     * Pairs each drawing outcome with the string and color resources that showStatus puts on
     * tipView.
     */
    public enum Status {
        DEFAULT(R.string.str_0, R.color.bluecolor),
        CORRECT(R.string.str_1, R.color.bluecolor),
        LESSERROR(R.string.str_2, R.color.devidecolor),
        CONFIRMERROR(R.string.str_3, R.color.devidecolor),
        CONFIRMCORRECT(R.string.str_4, R.color.black);

        private int strId;
        private int colorId;

        Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gesture);
        ImmersionBar.with(this)
                .statusBarColor(R.color.app_state_head_bg)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        // The "id" extra names the source page, and onKeyDown maps it to a tab id.
        this.fromPage = getIntent().getStringExtra("id");
        this.phone = getIntent().getStringExtra("phone");
        this.phone2 = getIntent().getStringExtra("phone2");
        this.phone3 = getIntent().getStringExtra("phone3");
        this.indicator = (LockPatternIndicator) findViewById(R.id.create_indicator);
        this.patternView = (LockPatternView) findViewById(R.id.create_pattern);
        this.nextButton = (Button) findViewById(R.id.create_next);
        this.tipView = (TextView) findViewById(R.id.create_tip);
        this.titleView = (TextView) findViewById(2131297923);
        if (this.phone3 != null) {
            this.titleView.setText("设置新手势密码");
        } else {
            this.titleView.setText("设置手势密码");
        }
        ((LinearLayout.LayoutParams) ((LinearLayout) this.findViewById(R.id.main_btn)).getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        ((LinearLayout) findViewById(2131297038)).setOnClickListener(new GestureFinishClickListener(this));
        this.successIcon = findViewById(R.id.icon_success);
        // The click handler acts on the button's current label, which showStatus keeps setting.
        this.nextButton.setOnClickListener(new GestureActivityHelper(this));
        this.storage = FileCache.get(this);
        // patternListener is a field initializer, so it has already run and is non-null by
        // onCreate.
        this.patternView.setOnPatternListener(patternListener);//监听滑动手势事件
        UserApi.loadUserProfile(this, "qidong", "ORDINARY_AGENCY");
    }

    @Override
    public void onResume() {
        super.onResume();
        View shakeView = this.tipView;
        int shakeDistance = shakeView.getResources().getDimensionPixelOffset(R.dimen.length10);
        Keyframe kf0 = Keyframe.ofFloat(0.0f, 0.0f);
        // Over 300 ms the tip moves left by shakeDistance at the halfway point, right by the same
        // amount at 86%, and back to zero at the end, giving one shake.
        Keyframe kf1 = Keyframe.ofFloat(.5f, -shakeDistance);
        Keyframe kf2 = Keyframe.ofFloat(0.86f, shakeDistance);
        Keyframe kf3 = Keyframe.ofFloat(1.0f, 0.0f);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kf0, kf1, kf2, kf3);
        this.shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(shakeView, pvhTranslateX).setDuration(300);
        // -1 repeats without end, so each start in showStatus is paired with an end() posted 300
        // ms later, which is one cycle.
        this.shakeAnimator.setRepeatCount(-1);
    }

    public LockPatternView.PatternListener patternListener = new LockPatternView.PatternListener() {
        @Override
        public void onPatternStart() {
            LockPatternView v = CreateGestureActivity.this.patternView;
            // Cancels a pending delayed clear from an earlier error, so it can't wipe the drawing
            // now in progress.
            v.removeCallbacks(v.clearPatternRunnable);
            CreateGestureActivity.this.patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> beanList) {
            CreateGestureActivity activity;
            Status status;
            // First drawing: four or more cells saves a copy and reports CORRECT. For example,
            // three cells gives LESSERROR and leaves savedPattern null, so the next drawing is
            // again treated as the first.
            if ((CreateGestureActivity.this.savedPattern == null) && (beanList.size() >= 4)) {
                CreateGestureActivity.this.savedPattern = new ArrayList<>(beanList);
                activity = CreateGestureActivity.this;
                status = Status.CORRECT;
            } else if (CreateGestureActivity.this.savedPattern == null && beanList.size() < 4) {
                activity = CreateGestureActivity.this;
                status = Status.LESSERROR;
            } else {
                List<LockPatternView.Cell> y = CreateGestureActivity.this.savedPattern;
                if (y == null) {
                    return;
                }
                // List.equals compares element by element in order, so the same cells drawn in
                // another order give CONFIRMERROR. savedPattern is kept, so the user can retry the
                // confirmation.
                if (y.equals(beanList)) {
                    activity = CreateGestureActivity.this;
                    status = Status.CONFIRMCORRECT;
                } else {
                    activity = CreateGestureActivity.this;
                    status = Status.CONFIRMERROR;
                }
            }
            activity.showStatus(status, beanList);
        }
    };

    /**
     * Each status first sets the tip text and color, then the switch sets the button label and the
     * pattern display mode. Only CONFIRMCORRECT reads cells.
     */
    public final void showStatus(Status status, List<LockPatternView.Cell> cells) {
        try {
            this.tipView.setTextColor(getResources().getColor(status.colorId));
            this.tipView.setText(status.strId);
            switch (status) {
                default:
                    return;
                case CONFIRMCORRECT:
                    this.nextButton.setText("绘制成功");
                    this.successIcon.setVisibility(View.VISIBLE);
                    AppState.lockChanged = true;
                    byte[] bytes = ToastUtils.toPatternBytes(cells);
                    // 按缓存格式写入：13位时间戳 + 有效期 + 手势数据
                    String tmp = app.helper.TextHelper.appendTimeAndString(new StringBuilder(), "");
                    // Pads the time text with "0" until it is at least 13 characters long, so a
                    // shorter value still gives a 13-character timestamp at the start of the
                    // header.
                    while (tmp.length() < 13) {
                        tmp = app.helper.TextHelper.concatPair("0", tmp);
                    }
                    byte[] timestampBytes = (tmp + "-1209600 ").getBytes();
                    // The header bytes come first and the pattern bytes follow, in one array
                    // written in a single call.
                    byte[] newBytes = new byte[timestampBytes.length + bytes.length];
                    System.arraycopy(timestampBytes, 0, newBytes, 0, timestampBytes.length);
                    System.arraycopy(bytes, 0, newBytes, timestampBytes.length, bytes.length);

                    FileOutputStream out = null;
                    // The file is created inside the FileCache directory, so CacheStore.put below
                    // can register it.
                    File tmpFile = new File(storage.store.dir, "1247009508");
                    try {
                        out = new FileOutputStream(tmpFile);
                        out.write(newBytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.flush();
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs in finally, so the file is registered with the store even when
                        // opening or writing threw.
                        app.util.FileCache.CacheStore.put(storage.store, tmpFile);
                    }

                    // A second copy of the pattern: Gson serializes the bytes as a JSON array.
                    // clear() drops every other key in the "mima" file before "mimas" is put.
                    SharedPreferences.Editor editor = getSharedPreferences("mima", MODE_PRIVATE).edit();
                    String mima = new Gson().toJson(bytes);
                    editor.clear();
                    editor.putString("mimas", mima);
                    editor.commit();
                    app.helper.TextHelper.logInfoConcat("", "mimas", "itcast");
                    this.patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                    // The "gestlock" flag marks that a gesture lock now exists. commit writes
                    // synchronously, before the delayed runnable is posted.
                    SharedPreferences.Editor editor2 = getSharedPreferences("Gestlock", Context.MODE_PRIVATE).edit();
                    editor2.putBoolean("gestlock", true);
                    editor2.commit();

                    // CreateGestureRunnable runs 100 ms later on this thread's looper, after the
                    // success label and icon are set.
                    new Handler().postDelayed(new CreateGestureRunnable(this), 100L);
                    return;
                case CONFIRMERROR:
                    this.nextButton.setText("重新绘制");
                    this.patternView.setPattern(LockPatternView.DisplayMode.ERROR);
                    // The ERROR display clears itself after 600 ms unless onPatternStart cancels
                    // that clear first.
                    this.patternView.clearPatternDelayed(600L);
                    // A shake that is already running is not restarted. Otherwise one cycle plays
                    // and is ended after 300 ms.
                    if (this.shakeAnimator.isRunning()) {
                        return;
                    }
                    this.shakeAnimator.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CreateGestureActivity.this.shakeAnimator.end();
                        }
                    }, 300L);
                    return;
                case LESSERROR:
                    // Handled the same way as CONFIRMERROR; only the tip text and color from the
                    // enum differ.
                    this.nextButton.setText("重新绘制");
                    this.patternView.setPattern(LockPatternView.DisplayMode.ERROR);
                    this.patternView.clearPatternDelayed(600L);
                    if (this.shakeAnimator.isRunning()) {
                        return;
                    }
                    this.shakeAnimator.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CreateGestureActivity.this.shakeAnimator.end();
                        }
                    }, 300L);
                    return;
                case CORRECT:
                    // The indicator mirrors the saved first pattern. The label becomes the reset
                    // action, so a click starts over.
                    if (this.savedPattern != null) {
                        this.indicator.setIndicator(this.savedPattern);
                    }
                    this.nextButton.setText("重新绘制");
                    this.patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                    return;
                case DEFAULT:
                    // Shown when nothing is saved. Any label other than the reset label makes the
                    // click listener move on instead of resetting.
                    this.nextButton.setText("跳过");
                    this.patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                    return;
            }
        } finally {

        }
    }

    /**
     * Ignores clicks within 800 ms of the last accepted one. lastClickTime starts at 0, so the
     * first click always passes. It reaches the activity through GestureActivityHelper, so the
     * cast only succeeds when that is the concrete subclass.
     */
    public abstract class ThrottledClickListener implements View.OnClickListener {
        public long lastClickTime;

        @Override
        public void onClick(final View v) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime >= 800) {
                lastClickTime = currentTime;
                GestureActivityHelper activity2 = (GestureActivityHelper) ThrottledClickListener.this;
                // 不是重新绘制时，延迟执行后续跳转
                if (!activity2.activity.nextButton.getText().equals("重新绘制")) {
                    new Handler().postDelayed(new LogoutRunnable(activity2), 200);
                    return;
                }
                // 点击重新绘制
                activity2.activity.savedPattern = null;
                // Setting every indicator cell's state to 0 and posting an invalidate clears the
                // mirrored pattern on screen.
                LockPatternIndicator indicator = activity2.activity.indicator;
                for (int i = 0; i < indicator.cells.length; i++) {
                    for (int j = 0; j < indicator.cells[i].length; j++) {
                        indicator.cells[i][j].state = 0;
                    }
                }
                indicator.postInvalidate();
                // DEFAULT never reads cells, so null is passed. It restores the default tip and
                // the skip label.
                activity2.activity.showStatus(Status.DEFAULT, null);
                activity2.activity.patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
            } else {
                // 防止过快点击
                ToastUtils.showToast("请不要过快点击");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down is consumed; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean login = AppState.isSigned;
            // With any phone extra present the screen just closes. With none, it opens the main
            // tabs on a tab chosen by the source page.
            if (this.phone2 != null) {
                finish();
            } else {
                if (this.phone3 != null) {
                    finish();
                    return true;
                }
                if (this.phone != null) {
                    finish();
                    return true;
                }
                AppState.isUploading = false;
                Intent intent = new Intent(this, MainTabActivity2.class);
                intent.putExtra("login", AppState.defaultUserRole);
                Bundle bundle = new Bundle();
                int id;
                // Maps the source page to a tab id: "shop" gives 2, "real" 4, "main" 7, and
                // anything else or null gives 3.
                if (this.fromPage != null && this.fromPage.equals("shop")) {
                    id = 2;
                } else if (this.fromPage != null && this.fromPage.equals("real")) {
                    id = 4;
                } else if (this.fromPage != null && this.fromPage.equals("main")) {
                    id = 7;
                } else {
                    id = 3;
                }
                bundle.putInt("id", id);
                intent.putExtras(bundle);
                AppState.isUploading = false;
                startActivity(intent);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
