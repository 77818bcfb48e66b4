/*
 * Callbacks delivering record data, or a failure code and message.
 */
package com.yh.elementstar.view;

import com.yh.elementstar.bean.AcncRecordData;

public interface RecordView extends IBaseView{
    void onGetRecordSuccess(AcncRecordData data);

    void onGetRecordFail(int code,String msg);
}
