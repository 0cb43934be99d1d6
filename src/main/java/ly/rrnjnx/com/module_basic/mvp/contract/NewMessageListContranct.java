/*
 * Defines the MVP contract for the message list. The presenter's getNewMessageList(index) uses the
 * model call of the same name, which returns an Observable of Result<NewMessageListBean>. The view
 * receives a List<NewsListBean> rather than the bean itself, so the presenter extracts the list,
 * and it gets a load-state flag through isLoadData.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_basic.bean.NewMessageListBean;
import ly.rrnjnx.com.module_basic.bean.NewsListBean;

import rx.Observable;

public interface NewMessageListContranct {
    abstract class NewMessageListPresenter extends BasePreaenter<NewMessageListView, NewMessageListModel> {
        public abstract void getNewMessageList(int index);
    }

    /**
     * 方法成功失败的传回
     */
    interface NewMessageListView extends MvpView {
        void loadDataSuccess(List<NewsListBean> dataList);

        void isLoadData(boolean is);
    }

    /**
     * http方法单位
     */
    interface NewMessageListModel extends BaseModel {
        Observable<Result<NewMessageListBean>> getNewMessageList(int index);
    }

}
