/*
 * Declares the question-test HTTP calls as a Retrofit interface. Each method sends its map as
 * form-encoded fields in a POST to a relative path from QuestionHttpUrlConfig. It returns an
 * RxJava 1 Observable of the server's Result wrapper, typed with QuestionListBean for the two list
 * calls.
 */
package ly.rrnjnx.com.module_questiontest.api;

import com.wb.baselib.bean.Result;

import java.util.Map;

import ly.rrnjnx.com.module_analysis.bean.QuestionListBean;
import ly.rrnjnx.com.module_questiontest.basicsConfig.QuestionHttpUrlConfig;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Nothing is sent until the returned Observable is subscribed, and the paths resolve against the
 * base URL of the Retrofit that QuestionApiEngine creates.
 */
public interface QuestionApiService {

    /**
     * 保存用户答题信息
     *
     * @param testInfo 提交参数
     * @return Observable<Result>
     */
    @FormUrlEncoded
    @POST(QuestionHttpUrlConfig.POSTANSWER)
    Observable<Result> postAnswer(@FieldMap Map<String, String> testInfo);


    /**
     * 获取知识积累题目列表
     *
     * @return Observable<Result<QuestionListBean>>
     */
    @FormUrlEncoded
    @POST(QuestionHttpUrlConfig.COMMONQUESTIONLIST)
    Observable<Result<QuestionListBean>> getCommonQuestionList(@FieldMap Map<String, String> params);


    /**
     * 获取拓展提高和模块考试题目列表
     *
     * @return Observable<Result<QuestionListBean>>
     */
    @FormUrlEncoded
    @POST(QuestionHttpUrlConfig.ORTHERQUESTION)
    Observable<Result<QuestionListBean>> getOrtherQuestionList(@FieldMap Map<String, String> params);


    /*
   * 纠错
   * */
    @FormUrlEncoded
    @POST(QuestionHttpUrlConfig.JC)
    Observable<Result> postJc(@FieldMap Map<String, String> params);
}
