package com.calnovex.qcp;

import android.app.Application;

/**
 * 应用入口，在清单文件中注册
 */
public class Shensuan_Application extends Application {
}
