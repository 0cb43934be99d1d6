/*
 * Ties the analysis screen's MVP parts together. ParseModel returns the request as an Observable,
 * ParsePresenter declares the matching call for the screen, and ParseView receives the resulting
 * questions.
 */
package ly.rrnjnx.com.module_analysis.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_analysis.bean.QuestionListBean;
import ly.rrnjnx.com.module_analysis.bean.QuestionListData;

import rx.Observable;

public interface ParseContranct {
    interface ParseModel extends BaseModel {
        /**
         * questType 1 loads a chapter's analysis (childeId is the chapter id), 2 a paper's.
         */
        Observable<Result<QuestionListBean>> getParseData(String childeId, int questType);
    }

    interface ParseView extends MvpView {
        /**
         * Receives only the question list. The had_do flag of QuestionListBean does not reach the
         * view through this method.
         */
        void parseSuccess(List<QuestionListData> questionListData);
    }

    abstract class ParsePresenter extends BasePreaenter<ParseView, ParseModel> {
        public abstract void getParseData(String childeId, int questType);
    }
}
