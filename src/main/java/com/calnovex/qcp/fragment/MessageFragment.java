/*
 * Searches bus stations by city: the text in et_selete is the city, and each non-empty value sends
 * a request to the station service whose results fill a list of name, address and phone.
 * BaseFragment runs initData and setData after the reflected widgets are filled. setData builds
 * the list and sends the first request for the default keywords, then starts watching the text.
 * tv_null and the list take turns being visible. Empty text, a failed request, a non-zero status
 * or an empty result show tv_null; results show the list.
 */
package com.calnovex.qcp.fragment;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.calnovex.qcp.R;
import com.calnovex.qcp.bean.station_bean;
import com.calnovex.qcp.httputils.TheNote;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MessageFragment extends BaseFragment {

    private BaseRecyclerAdapter station_adapter;
    /**
     * Shared with the adapter: the callbacks clear and refill it in place, then notify the
     * adapter.
     */
    private List<station_bean.ResultBean> arr_list;
    private PullRecyclerView pull_recyclerview2;
    private TextView tv_title_name, tv_null;
    /**
     * Default city for the first request, sent before any text is typed.
     */
    private String keywords = "长沙";
    private EditText et_selete;

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initData() {
        arr_list = new ArrayList<>();
        // tv_title_name can be used here because BaseFragment's reflection pass runs before
        // initData.
        tv_title_name.setText("附近车站查询");
    }

    @Override
    protected void setData() {
        bind_list();
        // bind_list sends the first request before the watcher is added, so that request uses the
        // default keywords.
        set_EdittextListener();
    }

    @Override
    protected void processLogic() {

    }

    private void set_EdittextListener() {
        et_selete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change clears the list and calls bind_list, which builds a new
                // layout manager and adapter and sends a new request.
                keywords = et_selete.getText().toString();
                arr_list.clear();
                if (!keywords.equals("")) {
                    bind_list();
                } else {
                    tv_null.setVisibility(View.VISIBLE);
                    pull_recyclerview2.setVisibility(View.GONE);
                }
            }
        });
    }


    private void bind_list() {
        pull_recyclerview2.setLayoutManager(new XLinearLayoutManager(getContext()));
        station_adapter = new BaseRecyclerAdapter<station_bean.ResultBean>(getContext(), R.layout.item_msg, arr_list) {
            @Override
            protected void convert_item(BaseViewHolder holder, station_bean.ResultBean bean, int postion) {
                holder.setText(R.id.tv_address, bean.getAddress());
                holder.setText(R.id.tv_name, bean.getName());
                // An empty phone number shows the 暂无 placeholder instead of a blank.
                if (bean.getTel().equals("")) {
                    holder.setText(R.id.tv_tel, "暂无");
                } else {
                    holder.setText(R.id.tv_tel, bean.getTel());
                }
            }
        };
        pull_recyclerview2.setAdapter(station_adapter);
        pull_recyclerview2.setColorSchemeResources(R.color.yellow);
        pull_recyclerview2.enablePullRefresh(false);
        pull_recyclerview2.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                // If a refresh runs, it empties both the list and the adapter before asking again,
                // and stops the spinner at once rather than when the answer arrives.
                showLoadingLayout();
                arr_list.clear();
                station_adapter.clear();
                Htpp_station();
                pull_recyclerview2.stopRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        pull_recyclerview2.enableLoadDoneTip(false, R.string.list_footer_end);
        Htpp_station();

    }

    private void Htpp_station() {
        // An empty city sends no request and ends the loading layout with tv_null shown instead of
        // the list.
        if (keywords.equals("")){
            tv_null.setVisibility(View.VISIBLE);
            pull_recyclerview2.setVisibility(View.GONE);
            hideLoadingLayout();
            return;
        }
        // An answer counts only while its city is still the one typed: typing fast sends several.
        final String city = keywords;
        // Uri.encode percent-escapes the city, so a Chinese name becomes UTF-8 escapes and the
        // query stays valid.
        OkHttpUtils.get().url("https://api.jisuapi.com/bus/station?appkey=" + TheNote.APP_KEY + "&city=" + Uri.encode(city))
                .build()
                .execute(new GenericsCallback<station_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure for a city that is no longer typed is ignored, so it cannot
                        // hide the results of a newer request.
                        if (city.equals(keywords)) {
                            tv_null.setVisibility(View.VISIBLE);
                            pull_recyclerview2.setVisibility(View.GONE);
                            hideLoadingLayout();
                        }
                    }

                    @Override
                    public void onResponse(station_bean bean, int id) {
                        if (!city.equals(keywords)) {
                            return;
                        }
                        // Status 0 is success. Any other status is shown like onError, with
                        // tv_null in place of the list.
                        if (bean.getStatus() == 0) {
                            // The size of the result decides which of tv_null and the list is
                            // visible.
                            if (bean.getResult().size()>0){
                                tv_null.setVisibility(View.GONE);
                                pull_recyclerview2.setVisibility(View.VISIBLE);
                            }else {
                                tv_null.setVisibility(View.VISIBLE);
                                pull_recyclerview2.setVisibility(View.GONE);
                            }
                            // Cleared here too: two answers for the same city must not add up.
                            arr_list.clear();
                            arr_list.addAll(bean.getResult());
                            station_adapter.notifyDataSetChanged();
                            hideLoadingLayout();
                        } else {
                            onError(null, null, id);
                        }
                    }
                });
    }
}
