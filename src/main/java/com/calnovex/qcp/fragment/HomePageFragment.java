/*
 * Home screen: a header with two city fields, a date and a search button sits above a list of
 * articles, and only one article's text is open at a time. setData builds the list with that
 * header, fills the header widgets and the date, and sends the article request. Its answer
 * replaces the loading layout with the list or with the error layout. Taps on the header go to
 * onClick, which swaps the cities, opens the city picker or the calendar, or passes the cities and
 * date to the train search screen. The calendar's answer comes back through onActivityResult and
 * updates month, day and week.
 */
package com.calnovex.qcp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.Utils.LogUtils;
import com.always.library.View.LoadingView;
import com.always.library.manager.GlideRoundTransform;
import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calnovex.qcp.R;
import com.calnovex.qcp.activitys.CalenderActivity;
import com.calnovex.qcp.activitys.Select_trainActivity;
import com.calnovex.qcp.bean.CustomViewsInfo;
import com.calnovex.qcp.bean.getArtList_result;
import com.calnovex.qcp.httputils.TheNote;
import com.calnovex.qcp.utils.TheUtils;
import com.stx.xhb.xbanner.XBanner;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class HomePageFragment extends BaseFragment {

    /**
     * True until row 0 has been bound once; that first bind marks row 0 open, so the first article
     * shows its text.
     */
    private boolean is_first;
    private BaseRecyclerAdapter article_adapter;
    private List<getArtList_result.DataBean> list;
    View headerView;
    private PullRecyclerView pull_recyclerview2;
    private LinearLayout ll_huan, ll_rili;
    private TextView tv_city_left, tv_city_right, tv_day, tv_select, tv_week;
    /**
     * Which city field the picker writes to: 0 for the left one, 1 for the right one. onClick sets
     * it before opening the picker.
     */
    private int flg = 0;
    private String this_year = "2019";
    /**
     * month and day are what initView or the calendar result last set; right_value and left_value
     * only hold the two texts during the swap.
     */
    private String month, day, right_value, left_value;
    XBanner banner2;


    @Override
    protected void initData() {
        // The loading layout gives way to the list on code 2000, else to the error layout.
        showLoadingLayout();
        // Set again each time the view is created, so a rebuilt list opens row 0 again.
        is_first = true;
    }

    @Override
    protected void setData() {
        list = new ArrayList<>();
        // list must exist before bind_list, which hands it to the adapter and to the request
        // callback.
        bind_list();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_homepage;
    }

    @Override
    public View getScrollableView() {
        // Returns null, so no inner scrolling view is reported to HeaderScrollHelper.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city_left:
                flg = 0;
                show_CityPicker();
                break;
            case R.id.tv_city_right:
                flg = 1;
                show_CityPicker();
                break;
            case R.id.ll_rili:
                Intent intent_rili = new Intent(getContext(), CalenderActivity.class);
                startActivityForResult(intent_rili, 100);
                break;
            case R.id.ll_huan:
                // Both texts are read before either is written, so the first branch exchanges the
                // two city names.
                right_value = tv_city_right.getText().toString();
                left_value = tv_city_left.getText().toString();
                if (tv_city_left.getText().toString().equals(left_value)) {
                    tv_city_left.setText(right_value);
                    tv_city_right.setText(left_value);
                } else {
                    tv_city_left.setText(left_value);
                    tv_city_right.setText(right_value);
                }
                break;
            case R.id.tv_select:
                Intent intent = new Intent(getContext(), Select_trainActivity.class);
                // The start and end cities and the chosen date go to the train search; month and
                // day are whatever initView or the calendar result last set.
                intent.putExtra("start", tv_city_left.getText().toString());
                intent.putExtra("end", tv_city_right.getText().toString());
                intent.putExtra("year", this_year);
                intent.putExtra("month", month);
                intent.putExtra("day", day);
                intent.putExtra("week", tv_week.getText().toString());
                startActivity(intent);
                break;
        }
    }

    private void bind_list() {
        // One-column grid whose manager reports that it can scroll vertically.
        pull_recyclerview2.setLayoutManager(new XGridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        article_adapter = new BaseRecyclerAdapter<getArtList_result.DataBean>(getContext(), R.layout.item_gold, list) {
            @Override
            protected void convert_item(BaseViewHolder holder, final getArtList_result.DataBean bean, final int postion) {
                final TextView tv_content = holder.getView().findViewById(R.id.tv_content);
                TextView tv_title = holder.getView().findViewById(R.id.tv_title);
                tv_title.setText(bean.getTitle());
                tv_content.setText(bean.getDescription());
                // Runs once: the first bind of row 0 sets its item_type to 1 and clears is_first,
                // so later binds keep whatever the clicks set.
                if (is_first) {
                    if (postion == 0) {
                        bean.setItem_type(1);
                        is_first = false;
                    }
                }
                // item_type 0 hides the description and 1 shows it; any other value leaves the
                // visibility the recycled view already had.
                if (bean.getItem_type() == 0) {
                    tv_content.setVisibility(View.GONE);
                } else if (bean.getItem_type() == 1) {
                    tv_content.setVisibility(View.VISIBLE);

                }
                holder.getView().findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes every other open row, then toggles this one, so after a click at
                        // most one row is open. For example, with row 0 open, a tap on row 2
                        // closes 0 and opens 2, and a second tap on row 2 closes it.
                        for (int i = 0; i < list.size(); i++) {
                            if (i != postion) {
                                if (list.get(i).getItem_type() == 1) {
                                    list.get(i).setItem_type(0);
                                }
                            }
                        }

                        if (bean.getItem_type() == 0) {
                            list.get(postion).setItem_type(1);
                        } else if (bean.getItem_type() == 1) {
                            list.get(postion).setItem_type(0);
                        }
                        // Rebinds every row so that the new item_type values take effect.
                        article_adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        pull_recyclerview2.setAdapter(article_adapter);
        pull_recyclerview2.setColorSchemeResources(R.color.yellow);
        pull_recyclerview2.enablePullRefresh(false);
        pull_recyclerview2.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                showLoadingLayout();
                // Both the list and the adapter are emptied before the request, because a
                // successful answer appends with addAll.
                list.clear();
                article_adapter.clear();
                Htpp_lvyou();
                // Called right after the request is sent, not when its answer arrives.
                pull_recyclerview2.stopRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        pull_recyclerview2.enableLoadDoneTip(false, R.string.list_footer_end);
        // The header holds the banner and the city and date widgets; it is inflated here, so
        // initView must run after this to find them.
        headerView = View.inflate(getContext(), R.layout.home_header, null);
        pull_recyclerview2.addHeaderView(headerView);
        banner2 = headerView.findViewById(R.id.banner2);
        initLocalBanner();
        // initView runs after the reflection pass of onCreateView, so its lookups in headerView
        // are the values the header fields end up holding.
        initView();
        Htpp_lvyou();
    }

    private void initLocalBanner() {
        List<CustomViewsInfo> models = new ArrayList<>();
        // Two entries make two banner pages; the loader below picks banner1 or banner2 by position
        // 0 or 1, with default_img as placeholder and on error.
        models.add(new CustomViewsInfo("#FFA54F"));
        models.add(new CustomViewsInfo("#CD8162"));
        banner2.setBannerData(R.layout.layout_custom_view, models);
        banner2.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView iv = view.findViewById(R.id.iv_img);
                if (position == 0) {
                    Glide.with(getContext())
                            .load(R.mipmap.banner1)
                            .crossFade()
                            .error(R.mipmap.default_img)
                            .placeholder(R.mipmap.default_img)
                            .dontAnimate()
                            .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 0))
                            .into(iv);
                } else if (position == 1) {
                    Glide.with(getContext())
                            .load(R.mipmap.banner2)
                            .crossFade()
                            .error(R.mipmap.default_img)
                            .placeholder(R.mipmap.default_img)
                            .dontAnimate()
                            .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 0))
                            .into(iv);
                }
            }
        });
        banner2.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
    }

    private void Htpp_lvyou() {
        // Asks for the article list with cateId 3. The callbacks below either fill the list or
        // show the error layout, whose tap asks again.
        OkHttpUtils.post().url(TheNote.getArtList)
                .addParams("cateId", "3")
                .build()
                .execute(new GenericsCallback<getArtList_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        // A tap on the error layout asks again.
                        showErrorLayout(new LoadingView.LayoutUIListener() {
                            @Override
                            public void onClickListener() {
                                showLoadingLayout();
                                Htpp_lvyou();
                            }
                        });
                    }

                    @Override
                    public void onResponse(getArtList_result bean, int id) {
                        LogUtils.e("ggg", "=======" + bean);
                        // Only code 2000 counts as success. Other codes are shown like onError.
                        if (bean.getCode() == 2000) {
                            // Appends rather than replaces: the first load starts from the empty
                            // list made in setData, and a refresh clears it first.
                            list.addAll(bean.getData());
                            article_adapter.notifyDataSetChanged();
                            hideLoadingLayout();
                        } else {
                            onError(null, new Exception("code " + bean.getCode()), id);
                        }
                    }
                });
    }

    /**
     * 日期设置
     */
    private void initView() {
        tv_city_left = headerView.findViewById(R.id.tv_city_left);
        tv_city_right = headerView.findViewById(R.id.tv_city_right);
        tv_day = headerView.findViewById(R.id.tv_day);
        tv_select = headerView.findViewById(R.id.tv_select);
        tv_week = headerView.findViewById(R.id.tv_week);
        tv_select.setOnClickListener(this);
        tv_city_left.setOnClickListener(this);
        tv_city_right.setOnClickListener(this);
        headerView.findViewById(R.id.ll_rili).setOnClickListener(this);
        headerView.findViewById(R.id.ll_huan).setOnClickListener(this);
        //当前日期
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());// 当前日期
        //this_year
        this_year = dateFormat.format(curDate).substring(0, dateFormat.format(curDate).length() - 7);
        //this_Month
        month = dateFormat.format(curDate).substring(5, dateFormat.format(curDate).length() - 4);
        //this_Day
        day = dateFormat.format(curDate).substring(8, dateFormat.format(curDate).length() - 1);
        // From 5 to the end: month, 月, day and 日, the same shape onActivityResult builds.
        tv_day.setText(dateFormat.format(curDate).substring(5, dateFormat.format(curDate).length()));
        //星期几
        tv_week.setText(TheUtils.getWeekOfDate(curDate));
    }

    private void show_CityPicker() {
        // The picker reports the chosen city to onPick, which writes its name into the field that
        // flg selects.
        CityPicker.from(this)
                .enableAnimation(false)
                .setLocatedCity(null)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        if (flg == 0) {
                            tv_city_left.setText(data.getName());
                        } else {
                            tv_city_right.setText(data.getName());
                        }

                    }

                    @Override
                    public void onLocate() {
                        //开始定位，这里模拟一下定位
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 3000);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接受返回过来的时间
        if (requestCode == 100 && resultCode == 101) {
            Bundle extras = data.getExtras();
            String year = extras.getString("year");
            String month = extras.getString("month");
            String day = extras.getString("day");
            this.month = month;
            this.day = day;
            this_year = year;
            // A missing week extra reads as 0.
            int weekday = extras.getInt("week", 0);
            String week = "";
            // 1 to 7 map to the characters for Monday through Sunday; 0 or any other number leaves
            // week empty, so tv_week shows 星期 alone.
            switch (weekday) {
                case 1:
                    week = "一";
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
                    week = "日";
                    break;
            }
            // The local month and day shadow the fields here; this.month and this.day were already
            // given the same values for the train search.
            tv_day.setText(month + "月" + day + "日");
            tv_week.setText("星期" + week);
        }
    }
}
