/*
 * Lists ticketed services between two cities for one chosen day, showing each service's departure
 * time, cities, stations, price, distance and tickets. Origin, destination and the starting date
 * arrive as intent extras. The date is kept as separate year, month and day strings, which the
 * previous-day button, the next-day button and the calendar screen's result all rewrite. After
 * each date change the date label and the previous-day button's state are updated and a list
 * refresh is posted. The refresh listener empties the shared list and calls Htpp_ticket, whose
 * callback refills the list or shows the empty hint and hides the progress dialog.
 */
package com.calnovex.qcp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.Utils.LogUtils;
import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;
import com.calnovex.qcp.R;
import com.calnovex.qcp.bean.city2c_bean;
import com.calnovex.qcp.httputils.TheNote;
import com.calnovex.qcp.utils.TheUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class Select_trainActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_date;

    private PullRecyclerView pull_recyclerview2;
    private TextView tv_null;
    private TextView tv_city_left;
    private TextView tv_city_right;

    /**
     * Origin and destination names from the intent; shown in the header and sent as the start and
     * end query parameters.
     */
    private String start;
    private String end;
    /**
     * The selected date as separate strings. They are joined with dashes into yyyy-MM-dd for the
     * query, for is_yesterday and for the date helpers, and every date change rewrites all three.
     */
    private String year;
    private String month;
    private String day;
    /**
     * Weekday text from the intent, used only for the first date label; later labels compute or
     * map their own weekday.
     */
    private String week;
    /**
     * Backing list handed to train_adapter in bind_list. A refresh clears it, and a successful
     * response appends to it followed by notifyDataSetChanged.
     */
    private List<city2c_bean.ResultBean> arr_list;
    private BaseRecyclerAdapter train_adapter;


    @Override
    protected int getContentView() {
        initColoredBar();
        return R.layout.activity_select_train;
    }
    /**
     * Sets a colored status bar with dark status and navigation icons. It is called both when the
     * layout is chosen and on every resume, because onPause replaces this bar.
     */
    private void initColoredBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.cp_colorPrimaryDark)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Leaving this screen switches to a transparent, full-screen bar. onResume sets the
        // colored bar again on return.
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .fullScreen(true)
                .init();
    }
    @Override
    public void onResume() {
        super.onResume();
        initColoredBar();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
    @Override
    protected void initData() {
        // This dialog stays up through the first request started by bind_list and is hidden by
        // that request's callback.
        showProgressDialog("加载中...");

        start=getIntent().getStringExtra("start");
        end=getIntent().getStringExtra("end");

        year=getIntent().getStringExtra("year");
        month=getIntent().getStringExtra("month");
        day=getIntent().getStringExtra("day");
        week=getIntent().getStringExtra("week");

        arr_list = new ArrayList<>();
        iv_finish.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);


        tv_city_left.setText(start);
        tv_city_right.setText(end);
        // The label is the month, the day, two spaces, then the week extra exactly as given.
        tv_date.setText(month+"月"+day+"日  "+week);
        is_yesterday(year+"-"+month+"-"+day);
    }

    /**
     * Enables or disables the previous-day button for the given yyyy-MM-dd date. When
     * TheUtils.differentDays from now to that date is zero or less, the button is greyed and made
     * unclickable; otherwise it is white and clickable. If the string fails to parse, the stack
     * trace is printed and the button keeps its previous state.
     */
    private void is_yesterday(String date) {
        //引入SimpleDateFormat对象
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //输入日期与当前时间相隔天数，并根据情况进行输出
        Date date1= null;
        try {
            date1 = simpleDateFormat.parse(date);
            if(TheUtils.differentDays(new Date(),date1)<=0){
                tv_left.setTextColor(getResources().getColor(R.color.defcolor3));
                tv_left.setClickable(false);
            }else{
                tv_left.setTextColor(getResources().getColor(R.color.white));
                tv_left.setClickable(true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void setData() {
        bind_list();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_date:
                // Request code 1000 is matched in onActivityResult, which only acts on result code
                // 101.
                startActivityForResult(new Intent(Select_trainActivity.this,CalenderActivity.class),1000);
                break;
            case R.id.tv_left://前一天
                String newtime = TheUtils.getSpecifiedDayBefore(year+"-"+month+"-"+day);
                // The slicing expects a ten-character yyyy-MM-dd string. Length minus 6 is 4,
                // which ends the year; characters 5 to 7 give the month and 8 to the end give the
                // day, so month and day keep any leading zero.
                year= newtime.substring(0,newtime.length() - 6);  //年
                month=newtime.substring(5,newtime.length()-3);
                day= newtime.substring(8,newtime.length());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date1= null;
                try {
                    date1 = simpleDateFormat.parse(year+"-"+month+"-"+day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The weekday is recomputed from the parsed date because the week field is not
                // updated here.
                tv_date.setText(month+"月"+day+"日  "+TheUtils.getWeekOfDate(date1));
                is_yesterday(year+"-"+month+"-"+day);
                if(pull_recyclerview2!=null){
                    // Asks the list to refresh so the query is repeated for the new date.
                    pull_recyclerview2.postRefreshing();
                }
                break;

            case R.id.tv_right://后一天
                // Same slicing and relabeling as the previous-day case, starting from the
                // following day instead.
                String newtime2 = TheUtils.getSpecifiedDayAfter(year+"-"+month+"-"+day);
                year= newtime2.substring(0,newtime2.length() - 6);  //年
                month=newtime2.substring(5,newtime2.length()-3);
                day= newtime2.substring(8,newtime2.length());
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                Date date2= null;
                try {
                    date2 = simpleDateFormat2.parse(year+"-"+month+"-"+day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tv_date.setText(month+"月"+day+"日  "+TheUtils.getWeekOfDate(date2));
                is_yesterday(year+"-"+month+"-"+day);
                if(pull_recyclerview2!=null){
                    pull_recyclerview2.postRefreshing();
                }

                break;
        }
    }



    /**
     * Attaches the adapter and the refresh listener, then issues the first query for the date from
     * the intent. This must run after initData has created arr_list, since the adapter and the
     * callbacks use that list.
     */
    private void bind_list() {
        pull_recyclerview2.setLayoutManager(new XLinearLayoutManager(this));
        train_adapter = new BaseRecyclerAdapter<city2c_bean.ResultBean>(this, R.layout.item_select, arr_list) {
            @Override
            protected void convert_item(BaseViewHolder holder, city2c_bean.ResultBean item, int position) {
                holder.setText(R.id.tv_starttime, item.getStarttime());
                holder.setText(R.id.tv_startcity, item.getStartcity());
                holder.setText(R.id.tv_startstation, item.getStartstation());
                holder.setText(R.id.tv_price, "票价："+item.getPrice());
                holder.setText(R.id.tv_distance, item.getDistance());
                holder.setText(R.id.tv_endcity, item.getEndcity());
                holder.setText(R.id.tv_endstation, item.getEndstation());
                holder.setText(R.id.tv_ticket, item.getTicket());
                holder.setText(R.id.tv_distance, item.getDistance());
            }
        };
        pull_recyclerview2.setAdapter(train_adapter);
        pull_recyclerview2.setColorSchemeResources(R.color.colorPrimaryDark);
        pull_recyclerview2.enablePullRefresh(true);
        pull_recyclerview2.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                // Each refresh empties both the backing list and the adapter before querying, so
                // results for an earlier date are not mixed with new ones. stopRefresh then ends
                // the pull indicator, and the progress dialog is left for the request's callback
                // to hide.
                showProgressDialog("加载中...");
                arr_list.clear();
                train_adapter.clear();
                Htpp_ticket();
                pull_recyclerview2.stopRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        pull_recyclerview2.enableLoadDoneTip(false, R.string.list_footer_end);
        Htpp_ticket();
    }

    /**
     * Queries services for start, end and the current yyyy-MM-dd date. Both callbacks hide the
     * progress dialog; the error path shows the empty hint but leaves the list as it was.
     */
    private void Htpp_ticket() {

        // The logged URL masks the key, so only the route and the date reach the log.
        LogUtils.e("ggg", "url====https://api.jisuapi.com/bus/city2c?appkey=***&start="+start+"&end="+end+"&date="+year+"-"+month+"-"+day);

        OkHttpUtils
                .get()
                .url("https://api.jisuapi.com/bus/city2c?appkey=" + TheNote.APP_KEY+"&start="+start+"&end="+end+"&date="+year+"-"+month+"-"+day)
                .build()
                .execute(new GenericsCallback<city2c_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        tv_null.setVisibility(View.VISIBLE);
                        hintProgressDialog();
                    }

                    @Override
                    public void onResponse(city2c_bean t, int id) {
                        LogUtils.e("ggg", "火车票查询====" + t);

                        // Only status 0 is treated as a result. An empty result list, or any
                        // other status, shows the tv_null hint instead of the list.
                        if (t.getStatus() == 0) {
                            if(t.getResult().size()>0){
                                tv_null.setVisibility(View.GONE);
                                arr_list.addAll(t.getResult());
                                train_adapter.notifyDataSetChanged();
                            }else{
                                tv_null.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_null.setVisibility(View.VISIBLE);
                        }
                        hintProgressDialog();

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 is the one this screen expects from the calendar; any other code leaves
        // the date unchanged.
        if (requestCode == 1000 && resultCode== 101) {
            Bundle bundle = data.getExtras();
            year=bundle.getString("year");
            month=bundle.getString("month");
            day=bundle.getString("day");
            // Weekday 1 maps to Monday through 7 to Sunday. A missing extra gives 0, and any value
            // outside 1 to 7 leaves week empty, so the label ends with the bare weekday prefix.
            int weekday=bundle.getInt("week",0);
            // This local shadows the week field, so the field keeps the value from the intent.
            String week="";
            switch (weekday) {
                case 1:
                    week = "一";  //星期一
                    break;
                case 2:
                    week = "二";
                    break;
                case 3:
                    week = "三";
                    break;
                case 4:
                    week = "四";
                    break;
                case 5:
                    week = "五";
                    break;
                case 6:
                    week = "六";
                    break;
                case 7:
                    week = "日";  //星期天
                    break;
            }
            // Unlike the other labels, this one adds the weekday prefix itself and uses a single
            // space.
            tv_date.setText(month+"月"+day+"日 星期"+week);
            is_yesterday(year+"-"+month+"-"+day);
            // The adapter exists only after setData has run bind_list, so no refresh is requested
            // before then.
            if(train_adapter!=null){
                pull_recyclerview2.postRefreshing();
            }

        }
    }
}
