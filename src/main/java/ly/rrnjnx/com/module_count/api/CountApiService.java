/*
 * Declares the four form-encoded POST endpoints of the count module as Retrofit methods. Each
 * sends a caller-built string map as form fields and returns an RxJava Observable of a Result
 * wrapper. Two return a class-level CommonCountBean and two return a per-student
 * StudentCourseReportBean, with paths taken from CountConfig.
 */
package ly.rrnjnx.com.module_count.api;

import com.wb.baselib.bean.Result;

import java.util.Map;

import ly.rrnjnx.com.module_count.bean.CommonCountBean;
import ly.rrnjnx.com.module_count.bean.StudentCourseReportBean;
import ly.rrnjnx.com.module_count.config.CountConfig;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CountApiService {
    @POST(CountConfig.GETCOMMONCOUNT)
    @FormUrlEncoded
    Observable<Result<CommonCountBean>> getCommonQuestionParseList( @FieldMap Map<String, String> data);
    @POST(CountConfig.GETCOMMONTEST)
    @FormUrlEncoded
    Observable<Result<CommonCountBean>> getTestQuestionParseList( @FieldMap Map<String, String> data);
    /**
     * The maps for these student variants also carry student_id, as built in
     * StudentCourseReportModel.
     */
    @POST(CountConfig.GETSTUCOMMONCOUNT)
    @FormUrlEncoded
    Observable<Result<StudentCourseReportBean>> getStuCommonQuestionParseList(@FieldMap Map<String, String> data);
    @POST(CountConfig.GETSTUCOMMONTEST)
    @FormUrlEncoded
    Observable<Result<StudentCourseReportBean>> getStuTestQuestionParseList(@FieldMap Map<String, String> data);
}
