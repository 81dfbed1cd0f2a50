/*
 * Shows an authentication intro page with a title bar that starts transparent and fades in as the
 * content scrolls. Each scroll change is turned into a Message with what 110 and the scroll
 * offset. scrollHandler reads it, sets the title background alpha, and moves between three states
 * tracked in public int flags. The action button's height is derived from the real screen width.
 * Tapping it opens RealName_JoinActivity and closes this page, but only when AppState.requireLogin
 * returns true.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.util.AppState;

public class OpenAuthenticationActivity extends BaseActivity2 {
    public RelativeLayout titleLayout;
    /**
     * Each state change in scrollHandler sets one of these three flags to 1 and the other two to
     * 0. A branch guarded by a flag therefore runs once per entry into its state, not on every
     * scroll event.
     */
    public int topReached = 0;
    public int bottomReached = 0;
    public int transitionState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_face_verify);
        ImmersionBar.with(this).statusBarColor(R.color.color_authentication_status).autoStatusBarDarkModeEnable(true,0.2f).init();

        LinearLayout layoutBack=(LinearLayout) findViewById(R.id.layout_top_back);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleLayout=(RelativeLayout) findViewById(R.id.authentication_title);
        // mutate() gives this view its own drawable state, so the alpha change doesn't reach other
        // views that share the same background drawable. An alpha of 0 makes the title bar start
        // fully transparent.
        titleLayout.getBackground().mutate().setAlpha(0);

        // An alpha of 30 out of 255 leaves this background mostly see-through.
        findViewById(R.id.authentication_opennow).getBackground().mutate().setAlpha(30);
        RelativeLayout topLayout=(RelativeLayout) findViewById(R.id.authentication_top_layout);
        LinearLayout contentLayout=(LinearLayout) findViewById(R.id.authentication_content);
        RelativeLayout.LayoutParams titleParams=(RelativeLayout.LayoutParams)topLayout.getLayoutParams();
        FrameLayout.LayoutParams sublabelParams=(FrameLayout.LayoutParams)contentLayout.getLayoutParams();


        // The top layout is pushed down by the status bar height so that its content is not drawn
        // under the status bar.
        titleParams.setMargins(0, AppState.statusBarHeight,0,0);
        NestedScrollView scrollView=(NestedScrollView) findViewById(R.id.authentication_sv);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int y, int i1, int i2) {

                //向handler发出滚动位置信息
                Message beginMessage=new Message();
                beginMessage.what=110;
                beginMessage.arg1=y;
                scrollHandler.sendMessage(beginMessage);
            }
        });

        Context context=getApplicationContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics=new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas the system decorations
        // cover.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int screenWidth=metrics.widthPixels;

        //修改按钮大小
        TextView turnBt=(TextView) findViewById(R.id.authentication_turn);
        ViewGroup.LayoutParams turnParams=turnBt.getLayoutParams();
        double widthHeightRate=0.146;
        // For example, a 1080 px wide screen gives a height of (int)(1080 * 0.146) = (int)157.68 =
        // 157 px.
        turnParams.height=(int)(screenWidth * widthHeightRate);
        turnBt.setLayoutParams(turnParams);

        turnBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When requireLogin returns false, the click does nothing and this page stays
                // open.
                boolean flag= AppState.requireLogin(OpenAuthenticationActivity.this);
                if (flag) {
                    Intent intent = new Intent(OpenAuthenticationActivity.this, cn.drarenia.buy.Activity.RealName_JoinActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread. Here
     * that is the thread that builds the activity, so handleMessage can change views.
     */
    public Handler scrollHandler=new Handler(){
        public float alpha;
        // lastScrollY moves only after the offset changes by more than 10 px down or 20 px up
        // since its last value, and it is reset to 0 at the top.
        public int lastScrollY=0;

        @Override
        public void handleMessage(Message msg){
            if(msg.what==110){
                int y=msg.arg1;
                int viewHeight=titleLayout.getHeight();
                int singleMoveHeight=viewHeight/2;
                // With a 200 px title, singleMoveHeight is 100 and moveHeight is 100 - 400 = -300.
                // Integer division means a 201 px title also gives 100.
                int moveHeight=singleMoveHeight-(viewHeight)*2;
                if(y<=0){
                    //状态栏归原
                    titleLayout.getBackground().mutate().setAlpha(0);
                    this.lastScrollY=0;
                }else if(y>0&&y<=singleMoveHeight){
                    // Alpha grows linearly across the first half-title of scroll. With
                    // singleMoveHeight 100, y = 50 gives 127.5, which is cast to 127.
                    alpha=(((float)y /(float) singleMoveHeight)*255.0f);

                    float moveRate=((float) y/(float) moveHeight);
                    // With the numbers above, y = 50 gives moveRate 50 / -300 ≈ -0.167, so
                    // picMoveY ≈ 297.5. That value is above 0, so the top state is entered.
                    float picMoveY=255.0f-(moveRate*255.0f);
                    titleLayout.getBackground().mutate().setAlpha((int) alpha);
                    if(y-lastScrollY>10){
                        lastScrollY=y;
                    }else if(y-lastScrollY<-20){
                        lastScrollY=y;
                    }
                    if(picMoveY>0.0f){
                        if(topReached==0){
                            topReached=1;
                            bottomReached=0;
                            transitionState=0;
                        }
                    }else{
                        if(transitionState==0){
                            transitionState=1;
                            bottomReached=0;
                            topReached=0;
                        }
                    }
                }else{
                    // Past singleMoveHeight the title is set fully opaque, but only on the first
                    // message after entering this state. If the title has a height of 0, any y > 0
                    // lands here.
                    if(bottomReached==0){
                        titleLayout.getBackground().mutate().setAlpha(255);
                        topReached=0;
                        bottomReached=1;
                        transitionState=0;
                    }
                }
            }
        }
    };
}
