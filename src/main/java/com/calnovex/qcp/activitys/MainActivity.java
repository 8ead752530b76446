/*
 * Home screen with a bottom bar. Two tabs share the fl_content container and are switched by
 * hiding and showing their fragments, while the third entry opens the train-number screen with an
 * empty trainno. setData selects the home tab only after the base class has bound the views and
 * initData has attached the click listeners.
 */
package com.calnovex.qcp.activitys;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.calnovex.qcp.R;
import com.calnovex.qcp.enums.TabbarEnum;
import com.calnovex.qcp.fragment.HomePageFragment;
import com.calnovex.qcp.fragment.MessageFragment;

/**
 * 主界面：底部导航切换首页与车站，车次入口打开车次查询
 */
public class MainActivity extends BaseActivity {

    private TextView tv_homepage, tv_message, tv_train;
    private HomePageFragment homePageFragment;
    private MessageFragment messageFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        tv_homepage.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        tv_train.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        select(TabbarEnum.HOMEPAGE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_homepage:
                select(TabbarEnum.HOMEPAGE);
                break;
            case R.id.tv_message:
                select(TabbarEnum.MESSAGE);
                break;
            case R.id.tv_train:
                startActivity(new Intent(this, Train_numberActivity.class).putExtra("trainno", ""));
                break;
        }
    }

    /**
     * Shows the tab's fragment, made the first time its tab is chosen, and hides the other.
     */
    private void select(TabbarEnum tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each fragment is created and added at most once, on the first time its tab is chosen.
        // Later calls find the field set and only toggle visibility, so switching back keeps that
        // fragment's state.
        if (homePageFragment == null && tab == TabbarEnum.HOMEPAGE) {
            homePageFragment = new HomePageFragment();
            transaction.add(R.id.fl_content, homePageFragment);
        }
        if (messageFragment == null && tab == TabbarEnum.MESSAGE) {
            messageFragment = new MessageFragment();
            transaction.add(R.id.fl_content, messageFragment);
        }
        // A fragment that has not been made yet is null and show skips it, so until the message
        // tab is first chosen only the home fragment exists.
        show(transaction, homePageFragment, tab == TabbarEnum.HOMEPAGE);
        show(transaction, messageFragment, tab == TabbarEnum.MESSAGE);
        // commit runs the transaction later on the main thread, which is why the tests idle the
        // looper before they check visibility.
        transaction.commit();
        tv_homepage.setSelected(tab == TabbarEnum.HOMEPAGE);
        tv_message.setSelected(tab == TabbarEnum.MESSAGE);
    }

    private void show(FragmentTransaction transaction, Fragment fragment, boolean shown) {
        if (fragment != null) {
            if (shown) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
    }
}
