/*
 * Declares the task module's HTTP calls as a Retrofit interface. Each method is a form-encoded
 * POST whose path fixes the server action in its query string, whose body fields come from the
 * caller's map, and whose reply is parsed into Result. Result carries a bean type when the reply
 * has data and is left raw when only the outcome matters. Replies arrive as rx Observables, and
 * TaskApiEngine.getApiService supplies the implementation.
 */
package ly.rrnjnx.com.module_task.api;

import com.google.gson.JsonObject;
import com.wb.baselib.bean.Result;

import java.util.Map;

import ly.rrnjnx.com.module_task.bean.AddTeacherTaskClassBean;
import ly.rrnjnx.com.module_task.bean.ChooseQuestTestBean;
import ly.rrnjnx.com.module_task.bean.ChoseListBean;
import ly.rrnjnx.com.module_task.bean.CommentListBean;
import ly.rrnjnx.com.module_task.bean.CourseListBean;
import ly.rrnjnx.com.module_task.bean.PaperListBean;
import ly.rrnjnx.com.module_task.bean.StuTaskBean;
import ly.rrnjnx.com.module_task.bean.StuTaskListBean;
import ly.rrnjnx.com.module_task.bean.TaskinfoClassBean;
import ly.rrnjnx.com.module_task.bean.TeacherTaskListBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface TaskApiService {

    /**
     * FormUrlEncoded is required for FieldMap; each map entry becomes one form field, and Retrofit
     * rejects a map with a null key or value.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=createTask")
    Observable<Result> teacherAddTask(@FieldMap Map<String, String> map);

    /**
     * Posts to the same taskList action as getTeacherTaskList; only the declared reply type
     * differs, so the caller picks the method that fits the reply it expects.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=taskList")
    Observable<Result<StuTaskBean>> getStuTaskList(@FieldMap Map<String, String> map);
    /**
     * Same action as getStuTaskList, parsed into TeacherTaskListBean instead.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=taskList")
    Observable<Result<TeacherTaskListBean>> getTeacherTaskList(@FieldMap Map<String, String> map);

    /**
     * Targets the Course module rather than Task, listing courses to choose from.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=liveList")
    Observable<Result<ChoseListBean>> userChoseCourseList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=taskInfo")
    Observable<Result<TaskinfoClassBean>> getTaskInfoSelectClass(@FieldMap Map<String, String> map);

    /**
     * Paired with uswerDelectTask, which calls removeCourse; delectSelectCourse posts to that same
     * removeCourse action.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=addCourse")
    Observable<Result> uswerAddTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=removeCourse")
    Observable<Result> uswerDelectTask(@FieldMap Map<String, String> map);

    /**
     * userChoseQustionDelect posts to this same addQuestion action; the two differ only in name,
     * so any difference has to come from the fields the caller sends.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Paper&a=addQuestion")
    Observable<Result> userChoseQustion(@FieldMap Map<String, String> map);
    /**
     * Shares ChooseQuestTestBean with getTaskQustionList, which reads a different action.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Question&a=questionList")
    Observable<Result<ChooseQuestTestBean>> getQuestionTestList(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=courseList")
    Observable<Result<CourseListBean>> getSelectCourseList(@FieldMap Map<String, String> map);

    /**
     * Raw Result: the caller learns only whether adding the test succeeded.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Paper&a=addTaskPaper")
    Observable<Result> addTaskQuestionTest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=coursePaperList")
    Observable<Result<StuTaskListBean>> getStuTaskInfoList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=delTask")
    Observable<Result> deleteTask(@FieldMap Map<String, String> map);

    /**
     * Sent as form fields like every other call here, not as a multipart upload; the reply is left
     * as a JsonObject for the caller to read.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Upload&a=uploadImg")
    Observable<Result<JsonObject>> postCommentImage(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Comment&a=taskComment")
    Observable<Result> postComment(@FieldMap Map<String, String> map);
    /**
     * Publishing has its own action, separate from createTask and updateTask.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=publishTask")
    Observable<Result> postTask(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Comment&a=taskCommentList")
    Observable<Result<CommentListBean>> getCommentList(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Paper&a=taskPaperList")
    Observable<Result<PaperListBean>> getTaskQuestionList(@FieldMap Map<String, String> map);
    /**
     * Removal counterpart to addTaskQuestionTest on the Paper module.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Paper&a=delTaskPaper")
    Observable<Result> delectPaper(@FieldMap Map<String, String> map);
    /**
     * Same removeCourse action as uswerDelectTask.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=removeCourse")
    Observable<Result> delectSelectCourse(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Paper&a=addQuestion")
    Observable<Result> userChoseQustionDelect(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Question&a=PaperQuestionList")
    Observable<Result<ChooseQuestTestBean>> getTaskQustionList(@FieldMap Map<String, String> map);
    /**
     * Reads from the Class module; the reply lists the classes offered when a task is created.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Class&a=myClass")
    Observable<Result<AddTeacherTaskClassBean>> getAddTaskClassList(@FieldMap Map<String, String> map);
    /**
     * Edit counterpart of teacherAddTask, posting to updateTask with a raw Result.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=updateTask")
    Observable<Result> editTeacherAddTask(@FieldMap Map<String, String> map);

}
