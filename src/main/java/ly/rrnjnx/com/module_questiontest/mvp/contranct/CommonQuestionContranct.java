/*
 * Ties together the model, view and presenter for loading a question list and for sending an error
 * report on one question. The presenter receives the view in its constructor, asks the model for
 * an Observable and reports back through the view's callbacks.
 */
package ly.rrnjnx.com.module_questiontest.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_analysis.bean.QuestionListBean;
import ly.rrnjnx.com.module_analysis.bean.QuestionListData;

import rx.Observable;

public interface CommonQuestionContranct {

    interface CommonQuestionModel extends BaseModel {
        Observable<Result<QuestionListBean>> getCommonQuestionList(String chapter_id, int questType);
        /**
         * Takes the question id, the category number and the free-text report, which the
         * presenter's one-argument ErrorRecovery gathers from a dialog.
         */
        Observable<Result> ErrorRecovery(String question_id,String wrong_type_value,String wrong_content);
    }

    interface CommonQuestionView extends MvpView {
        void SuccessCommonQuestion(List<QuestionListData> questionList,boolean hadDo);

        void ToViewPage(int position);

        void getSelectOption(String option, boolean isMoreSelectOption);

        void UserSaveMsg(String msg);

    }

    abstract class CommonQuestionPresenter extends BasePreaenter<CommonQuestionView,CommonQuestionModel>{
        public abstract void getCommonQuestionList(String chapter_id, int questType);
        public abstract void ErrorRecovery(String question_id);
    }
}
