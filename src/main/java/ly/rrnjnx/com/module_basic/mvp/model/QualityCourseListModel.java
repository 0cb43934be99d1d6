package ly.rrnjnx.com.module_basic.mvp.model;

import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.QualityCourseBean;
import ly.rrnjnx.com.module_basic.mvp.contract.QualityCourseListContranct;

import rx.Observable;

public class QualityCourseListModel implements QualityCourseListContranct.QualityCourseListModel {

    @Override
    public Observable<QualityCourseBean> QualityCourseList(int pageIndex) {
        // Ten items a page, the page sent as its decimal string; the presenter counts a shorter
        // page as the last one.
        Map<String, String> map = new HashMap<>();
        map.put("page", pageIndex + "");
        map.put("page_count", "10");
        return BasicsApiEngine.getInstance().getApiService().qualityCourseList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<QualityCourseBean>switchThread());
    }
}
