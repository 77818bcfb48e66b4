/*
 * Shows the current user's ACNC transfer-in records. onCreate creates an AcncRecordPresenter with
 * this screen as its RecordView, starts it, and requests records for the stored user id. The
 * presenter reports through onStartLoading, which shows the progress dialog, and through
 * onGetRecordSuccess, onGetRecordFail or onFailer, each of which dismisses the dialog. Only
 * records with a positive amount reach the list adapter.
 */
package com.yh.elementstar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.adapter.AcncRecordAdapter;
import com.yh.elementstar.bean.AcncRecordData;
import com.yh.elementstar.presenter.AcncRecordPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.RecordView;
import com.yh.elementstar.widget.ProgerssDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * ACNC转入记录
 */
public class AcncGetRecordActivity extends AppCompatActivity implements RecordView {


    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.recyle)
    RecyclerView mRecyle;

    ProgerssDialog mDialog;

    AcncRecordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acnc_get_record);
        ButterKnife.bind(this);
        mPresenter = new AcncRecordPresenter(this);
        mPresenter.onCreate();
        // The dialog must exist before getRecords runs, because onStartLoading may call show() on
        // it during that request.
        mDialog = new ProgerssDialog(this);
        mPresenter.getRecords(SharePreferenceUtils.getUserId(this));
        mTvTitle.setText(R.string.acnc_get_record);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the presenter's onCreate call in onCreate, so the presenter's lifecycle ends
        // together with this activity's.
        mPresenter.onDestory();
    }

    /**
     * 返回上一页
     */
    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }

    @Override
    public void onGetRecordSuccess(AcncRecordData acncRecordData) {
        mDialog.dismiss();
        List<AcncRecordData.Record> records = acncRecordData.getmRecords();
        // A null or empty list leaves the RecyclerView without an adapter. A list whose records
        // are all filtered out still gets an adapter, with zero rows.
        if (records != null && records.size() > 0) {

            List<AcncRecordData.Record> mData = filterData(records);

            AcncRecordAdapter adapter = new AcncRecordAdapter(this, mData);
            mRecyle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mRecyle.setAdapter(adapter);
        }
    }

    /**
     * Keeps records in their original order when getAmt() is above zero; for amounts 5, 0 and -2,
     * only the 5 is kept. Builds a new list and leaves the input unchanged.
     */
    private List<AcncRecordData.Record> filterData(List<AcncRecordData.Record> records) {
        List<AcncRecordData.Record> mData = new ArrayList<>();
        for (AcncRecordData.Record record : records) {
            if (record.getAmt() > 0) {
                mData.add(record);
            }
        }
        return mData;
    }

    @Override
    public void onGetRecordFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onStartLoading() {
        mDialog.show();
    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        mDialog.dismiss();
        ToastUtils.showToast(this, responeThrowable);
    }
}
