/*
 * Fetches one class's details. It puts class_id in a key-sorted parameter map, calls
 * getClassStAndTeList on the shared API service and switches threads with
 * RxSchedulers.switchThread. The result is an Observable of the Result-wrapped ClassDetailBean.
 */
package ly.rrnjnx.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.ClassDetailBean;
import ly.rrnjnx.com.module_basic.mvp.contract.ClassDetailContract;

import rx.Observable;

public class ClassDetailModel implements ClassDetailContract.ClassDetailModel {
    @Override
    public Observable<Result<ClassDetailBean>> getClassDataData(String class_id) {
        Map<String, String> map = new HashMap<>();
        map.put("class_id", class_id);
        return BasicsApiEngine.getInstance().getApiService().getClassStAndTeList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }
}
