/*
 * Supplies three data sources for the index screen: index data, quality courses and the grade
 * list. Each one is an Observable from the shared API service composed with
 * RxSchedulers.switchThread.
 */
package ly.rrnjnx.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.IndexBean;
import ly.rrnjnx.com.module_basic.bean.QualityCourseBean;
import ly.rrnjnx.com.module_basic.bean.StudentGradeData;
import ly.rrnjnx.com.module_basic.mvp.contract.IndexContranct;

import rx.Observable;

public class IndexModel implements IndexContranct.IndexModel {


    @Override
    public Observable<Result<IndexBean>> getIndexData() {
        // The map is never filled, so the request is built from an empty key-sorted parameter map.
        Map<String, String> map = new HashMap<>();

        return BasicsApiEngine.getInstance().getApiService().getIndex(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<QualityCourseBean> getQualituyCourse() {
        Map<String, String> map = new HashMap<>();

        return BasicsApiEngine.getInstance().getApiService().getQualityCourse(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<Result<StudentGradeData>> getGradleInfo() {
        // Unlike the other two calls, getGradleInfo is given no parameter map at all.
        return BasicsApiEngine.getInstance().getApiService().getGradleInfo()
                .compose(RxSchedulers.switchThread());
    }
}
