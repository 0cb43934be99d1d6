/*
 * Declares the contract for the questions in one paper. The model pages through them by paper_id
 * and returns a ChooseQuestTestBean, the same result type as the filtered question list in
 * ChoseQuestTestContranct. The view receives QuestionListData rows.
 */
package ly.rrnjnx.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_task.bean.ChooseQuestTestBean;
import ly.rrnjnx.com.module_task.bean.QuestionListData;

import rx.Observable;

public interface TaskQuestTestListContranct {
    interface TaskQuestTestListModel extends BaseModel {
        Observable<Result<ChooseQuestTestBean>> getTaskQuestion(String paper_id, int page);
    }

    interface TaskQuestTestListView extends MvpView {
        void isLoadData(boolean is);

        void SuccessChooseList(List<QuestionListData> questionListData);
    }

    abstract class TaskQuestTestListPresenter extends BasePreaenter<TaskQuestTestListView, TaskQuestTestListModel> {
        public abstract void getTaskQuestion(String paper_id, int page);
    }
}
