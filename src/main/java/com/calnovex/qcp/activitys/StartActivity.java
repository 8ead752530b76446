/*
 * Splash screen: the splash layout fades in from transparent to opaque over three seconds, and
 * when the animation ends MainActivity is started and this activity finishes.
 */
package com.calnovex.qcp.activitys;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.calnovex.qcp.R;

public class StartActivity extends BaseActivity {


    private LinearLayout rl_splash;
    private String is_login = "0";
    @Override
    protected void initData(){
        start_Animation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



    /**
     * 闪屏页面渐显动画
     */
    private void start_Animation() {
        AlphaAnimation aa = new AlphaAnimation(0f, 1.0f);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                startActivity(MainActivity.class);
                // Finishing removes the splash from the back stack, so pressing back on the main
                // screen does not return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The duration is in milliseconds, so the fade and the wait before the main screen both
        // last three seconds.
        aa.setDuration(3000);
        rl_splash.startAnimation(aa);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_start;
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {

    }

}
