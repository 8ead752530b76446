/*
 * Base for the app's fragments. onCreateView inflates the subclass layout, wraps it in a
 * LoadingView and fills view fields by reflection. It then calls initData, setData and
 * processLogic in that order and returns the LoadingView wrapper as the fragment's root. Because
 * the fields are filled before the three hooks run, subclasses can use them there. Subclasses
 * switch between the loading, error and content layouts through the helper methods below.
 */
package com.calnovex.qcp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.always.library.View.LoadingView;
import com.always.library.View.widget.HeaderScrollHelper;
import com.calnovex.qcp.R;
import com.calnovex.qcp.Shensuan_Application;
import com.calnovex.qcp.activitys.BaseActivity;

import java.lang.reflect.Field;

/**
 * 描述：自定义fragment基类
 */
public abstract class BaseFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer, View.OnClickListener {
    public Context mContext;// 上下文
    protected LoadingView loadingView;
    public View view;
    protected Shensuan_Application application;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null when the host is not a BaseActivity, and that null is what
        // LoadingView then receives.
        if (context instanceof BaseActivity) {
            mContext = context;
        }
    }

    /**
     * 创建视图
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application=new Shensuan_Application();
        view = inflater.inflate(getContentView(), container, false);
        loadingView = new LoadingView(mContext, view);
        // The framework gets this parent rather than view, so the LoadingView wrapper is the
        // fragment's root.
        ViewGroup parent = loadingView.attchView();
        // Must run before the three hooks below, since they read the fields it fills.
        autoInitAllWidgets(view);
        initData();
        setData();
        processLogic();
        return parent;
    }


    /**
     * 获取内容布局文件ID
     *
     * @return
     */
    protected abstract int getContentView();

    /**
     * 用于初始化数据,主要用于接收上一个页面传递的数据,或者请求接口所需的参数
     */
    protected abstract void initData();

    protected abstract void setData();

    /**
     * 处理逻辑,给控件设值什么的
     */
    protected abstract void processLogic();
    /**
     * 显示数据加载框
     */
    protected void showLoadingLayout() {
        loadingView.showLoadingLayout();
    }

    /**
     * 隐藏数据加载框
     */
    protected void hideLoadingLayout() {
        loadingView.hideLoadingLayout();
    }

    /**
     * 显示错误布局(重新加载)
     */
    protected void showErrorLayout(LoadingView.LayoutUIListener errorListener) {
        loadingView.showErrorLayout(errorListener);
    }

    /**
     * 通过反射自动初始化所有成员变量控件，变量名必须与布局中控件id一致
     */
    protected void autoInitAllWidgets(View view) {
        // Only fields declared on the runtime subclass are scanned, not those of BaseFragment. A
        // field is set only when an R.id constant has exactly its name; a name with no such id, or
        // a widget of the wrong type, throws and is skipped, so the field keeps its value. An id
        // that is not in this layout sets the field to null.
        for (Field field : getClass().getDeclaredFields()) {
            field.setAccessible(true);//打开该字段的访问权限
            try {
                Field f = R.id.class.getField(field.getName());
                int id = f.getInt(null);
                field.set(this, view.findViewById(id));
            } catch (Exception e) {
            }
        }
    }
    /**
     * 跳转到制定界面
     * @param clazz 目标界面的类
     */
    protected void startActivity(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    protected void setText(TextView textView, String value) {
        // Either null skips the call, so a missing widget or value leaves the text unchanged.
        if (value != null && textView != null) {
            textView.setText(value);
        }
    }
}
