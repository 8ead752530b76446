/*
 * Base for the app's screens. onCreate sets the layout from getContentView, fills the subclass's
 * view fields by reflection, then calls initData and then setData, so both hooks can already use
 * the widgets. It also offers a shortcut that starts a screen by its class, and one progress
 * dialog that is made on first show and then reused.
 */
package com.calnovex.qcp.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calnovex.qcp.R;

import java.lang.reflect.Field;

/**
 * 描述：自定义activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        autoInitAllWidgets();
        initData();
        setData();
    }

    /**
     * 获取内容布局文件ID
     */
    protected abstract int getContentView();

    /**
     * 用于初始化数据,主要用于接收上一个页面传递的数据
     */
    protected abstract void initData();

    protected abstract void setData();

    /**
     * 通过反射自动初始化所有成员变量控件，变量名必须与布局中控件id一致
     */
    private void autoInitAllWidgets() {
        // getDeclaredFields on the runtime class visits only the concrete subclass's own fields,
        // so fields of BaseActivity such as progressDialog are never touched. A field whose name
        // has no matching R.id entry throws and keeps its old value.
        for (Field field : getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                field.set(this, findViewById(R.id.class.getField(field.getName()).getInt(null)));
            } catch (Exception e) {
                // Fields with no matching id, or whose type does not fit the view, are skipped.
            }
        }
    }

    /**
     * 跳转到制定界面
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 显示加载对话框
     */
    protected void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    protected void hintProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
