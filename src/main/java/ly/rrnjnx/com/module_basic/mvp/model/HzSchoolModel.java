package ly.rrnjnx.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.SubBannerBean;
import ly.rrnjnx.com.module_basic.mvp.contract.HzSchoolContranct;

import rx.Observable;

public class HzSchoolModel implements HzSchoolContranct.HzSchoolModel {

    @Override
    public Observable<Result<SubBannerBean>> getSchool(int pageIndex) {
        // Ten items a page, the page sent as its decimal string; the presenter counts a shorter
        // page as the last one.
        Map<String, String> map = new HashMap<>();
        map.put("page", pageIndex + "");
        map.put("page_count", "10");
        return BasicsApiEngine.getInstance().getApiService().getSchool(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<SubBannerBean>>switchThread());
    }
}
