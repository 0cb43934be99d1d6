/*
 * Declares the contract for the papers attached to a task. The model fetches a page of
 * PaperListBean by task_id and deletes one paper by task_id and paper_id. The view receives
 * PaperListData rows and SuceessDelect.
 */
package ly.rrnjnx.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_task.bean.PaperListBean;
import ly.rrnjnx.com.module_task.bean.PaperListData;

import rx.Observable;

public interface SelectQuestTestListContranct {
    interface SelectQuestTestListModel extends BaseModel {
        Observable<Result<PaperListBean>> getQuestionTestList(String task_id, int page);

        Observable<Result> delectPaper(String task_id, String paper_id);
    }

    interface SelectQuestTestListView extends MvpView {
        void isLoadData(boolean is);

        void SuccessList(List<PaperListData> paperList);

        void SuceessDelect(int postion);
    }

    abstract class SelectQuestTestListPresenter extends BasePreaenter<SelectQuestTestListView, SelectQuestTestListModel> {
        public abstract void getQuestionTestList(String task_id, int page);

        /**
         * postion goes only to the presenter, matching the position that SuceessDelect reports,
         * since the model's delectPaper takes none.
         */
        public abstract void delectPaper(String task_id, String paper_id, int postion);
    }
}
