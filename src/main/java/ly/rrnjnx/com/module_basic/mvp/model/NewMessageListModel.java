package ly.rrnjnx.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.NewMessageListBean;
import ly.rrnjnx.com.module_basic.mvp.contract.NewMessageListContranct;

import rx.Observable;

public class NewMessageListModel implements NewMessageListContranct.NewMessageListModel {

    @Override
    public Observable<Result<NewMessageListBean>> getNewMessageList(int pageIndex) {
        // Ten items a page, the page sent as its decimal string; the presenter counts a shorter
        // page as the last one.
        Map<String, String> map = new HashMap<>();
        map.put("page", pageIndex + "");
        map.put("page_count", "10");
        return BasicsApiEngine.getInstance().getApiService().getNewMessageList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<NewMessageListBean>>switchThread());
    }
}
