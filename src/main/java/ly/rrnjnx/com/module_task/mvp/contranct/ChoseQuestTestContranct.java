/*
 * Declares the model, view and presenter for choosing questions. The model fetches a filtered page
 * of questions and has separate calls to add or delete one question, keyed by pId and qId. The
 * view gets the question rows, a loading flag and SuccessAdd.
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

public interface ChoseQuestTestContranct {
    interface ChoseQuestTestModel extends BaseModel {
        Observable<Result<ChooseQuestTestBean>> getChooseQtList(String xueduan_id, String xueke_id, String nianji_id, String knowledge_point_id, int page);

        Observable<Result> userChoseQuestion(String pId, String qId);

        Observable<Result> userChoseQuestDelect(String pId, String qId);
    }

    interface ChoseQuestTestView extends MvpView {
        void isLoadData(boolean b);

        void SuccessChooseList(List<QuestionListData> questionListBeans);

        /**
         * is true after an addition, false after a removal.
         */
        void SuccessAdd(int postion, boolean is);
    }

    abstract class ChoseQuestTestPresenter extends BasePreaenter<ChoseQuestTestView, ChoseQuestTestModel> {
        public abstract void getChooseQtList(String xueduan_id, String xueke_id, String nianji_id, String knowledge_point_id, int page);

        /**
         * Both presenter calls take a postion the model calls lack, matching SuccessAdd's
         * position. One callback thus serves add and delete, told apart by its boolean.
         */
        public abstract void userChoseQuestion(String pId, String qId, int postion);

        public abstract void userChoseQuestDelect(String pId, String qId, int postion);
    }
}
