/*
 * Declares the two analysis requests. Both post the params map as a URL-encoded form and return
 * the question list wrapped in Result as an rx Observable.
 */
package ly.rrnjnx.com.module_analysis.api;

import com.wb.baselib.bean.Result;

import java.util.Map;

import ly.rrnjnx.com.module_analysis.bean.QuestionListBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The route strings are relative, so Retrofit resolves them against the base URL of the instance
 * that AnalysisApiEngine builds.
 */
public interface AnalysisApiService {

    //章节练习解析
    String COMMONQUESTIONPARSE = "index.php?g=Client&m=Question&a=chapterParseList";

    //试卷解析
    String OTHERQUESTIONPARSE = "index.php?g=Client&m=Question&a=paperParseList";

    /**
     * 获取章节练习的解析，参数 chapter_id
     */
    @FormUrlEncoded
    @POST(COMMONQUESTIONPARSE)
    Observable<Result<QuestionListBean>> getCommonQuestionParseList(@FieldMap Map<String, String> params);

    /**
     * 获取试卷的解析，参数 paper_id
     */
    @FormUrlEncoded
    @POST(OTHERQUESTIONPARSE)
    Observable<Result<QuestionListBean>> getOtherQuestionParseList(@FieldMap Map<String, String> params);
}
