/*
 * Looks up the stop list of one train number and shows each stop's sequence, station, times,
 * elapsed time and stop length. The number comes from the trainno intent extra or from the search
 * box. A search stores the box text in trainno and posts a refresh, whose listener clears the
 * shared list and calls Htpp_line. Htpp_line skips the request for an empty number; otherwise its
 * callback appends the stops, toggles the ll_msg header and hides the progress dialog.
 */
package com.calnovex.qcp.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Http.callback.GenericsCallback;
import com.always.library.Utils.LogUtils;
import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.calnovex.qcp.R;
import com.calnovex.qcp.bean.line_result;
import com.calnovex.qcp.httputils.TheNote;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Train_numberActivity extends BaseActivity {

    private RelativeLayout iv_finish;

    private PullRecyclerView pull_recyclerview2;
    private TextView tv_sousuo;
    private EditText cp_search_box;
    private LinearLayout ll_msg;

    /**
     * Train number used by Htpp_line. It is set from the intent in initData and replaced only by a
     * search with a non-empty box.
     */
    private String trainno;
    /**
     * Backing list handed to train_adapter; a refresh clears it and a status 0 answer appends the
     * stops.
     */
    private List<line_result.ResultBean.ListBean> arr_list;
    private BaseRecyclerAdapter train_adapter;


    @Override
    protected int getContentView() {
        return R.layout.activity_train_number;
    }

    @Override
    protected void initData() {
        trainno=getIntent().getStringExtra("trainno");
        arr_list = new ArrayList<>();
        iv_finish.setOnClickListener(this);
        tv_sousuo.setOnClickListener(this);
        if(!trainno.equals("")){
            cp_search_box.setText(trainno);
        }else{
            cp_search_box.setText("");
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
            case R.id.tv_sousuo:
                // An empty box is rejected with a toast, and trainno keeps its previous value.
                if(cp_search_box.getText().toString().equals("")){
                    Toast.makeText(this,"请输入车次",Toast.LENGTH_SHORT).show();
                    return;
                }
                trainno=cp_search_box.getText().toString();
                // Pull gestures are disabled in bind_list, so this posted refresh is how a new
                // search reaches the refresh listener.
                pull_recyclerview2.postRefreshing();
                break;
        }
    }

    private void bind_list() {
        pull_recyclerview2.setLayoutManager(new XLinearLayoutManager(this));
        train_adapter = new BaseRecyclerAdapter<line_result.ResultBean.ListBean>(this, R.layout.item_number, arr_list) {
            @Override
            protected void convert_item(BaseViewHolder holder, line_result.ResultBean.ListBean item, int position) {
                holder.setText(R.id.tv_sequenceno, item.getSequenceno()+"");
                holder.setText(R.id.tv_station, item.getStation()+"");
                holder.setText(R.id.tv_arrivaltime, item.getArrivaltime()+"");
                holder.setText(R.id.tv_departuretime, item.getDeparturetime());
                // Elapsed time is in minutes, and above 60 it is split into hours and minutes. For
                // example, 135 gives 2时15分, while exactly 60 stays as 60分.
                if( item.getCosttime()>60){
                    holder.setText(R.id.tv_costtime, item.getCosttime()/60+"时"+item.getCosttime()%60+"分");
                } else{
                    holder.setText(R.id.tv_costtime, item.getCosttime() + "分");
                }
                holder.setText(R.id.tv_stoptime, item.getStoptime()+"分");

            }
        };
        pull_recyclerview2.setAdapter(train_adapter);
        pull_recyclerview2.setColorSchemeResources(R.color.yellow);
        pull_recyclerview2.enablePullRefresh(false);
        pull_recyclerview2.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                showProgressDialog("加载中...");
                // The list is cleared here because Htpp_line appends its results.
                arr_list.clear();
                train_adapter.clear();
                Htpp_line();
                pull_recyclerview2.stopRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        pull_recyclerview2.enableLoadDoneTip(false, R.string.list_footer_end);
        // First load for the number passed in; with an empty number, Htpp_line returns without
        // making a request.
        Htpp_line();

    }


    private void Htpp_line() {

        // With no number there is nothing to query. The header is hidden, the adapter is notified
        // so the cleared list shows as empty, and the progress dialog is hidden.
        if(trainno.equals("")){
            ll_msg.setVisibility(View.GONE);
            train_adapter.notifyDataSetChanged();
            hintProgressDialog();
            return;
        }
        LogUtils.e("ggg", "url==== https://api.jisuapi.com/train/line?appkey=***&trainno="+trainno);
        OkHttpUtils
                .get()
                .url(" https://api.jisuapi.com/train/line?appkey=" + TheNote.APP_KEY+"&trainno="+trainno)
                .build()
                .execute(new GenericsCallback<line_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        Toast.makeText(Train_numberActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                        hintProgressDialog();
                    }
                    @Override
                    public void onResponse(line_result t, int id) {
                        LogUtils.e("ggg", "车次查询====" + t);
                        // The header is shown only over the stops of a status 0 answer.
                        ll_msg.setVisibility(t.getStatus() == 0 ? View.VISIBLE : View.GONE);
                        if (t.getStatus() == 0) {
                            arr_list.addAll(t.getResult().getList());
                            train_adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(Train_numberActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                        }
                        hintProgressDialog();

                    }
                });
    }




}
