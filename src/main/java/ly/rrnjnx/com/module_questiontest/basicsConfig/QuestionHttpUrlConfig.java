/*
 * Relative endpoint paths, query strings included, used as @POST values in QuestionApiService;
 * interface fields are implicitly static final constants, as annotation values require.
 */
package ly.rrnjnx.com.module_questiontest.basicsConfig;

public interface QuestionHttpUrlConfig {

    //知识积累题目列表
    String COMMONQUESTIONLIST = "index.php?g=Client&m=Question&a=chapterQuestionList";

    //拓展提高和模块考试列表
    String ORTHERQUESTION = "index.php?g=Client&m=Question&a=PaperQuestionList";

    //测试提交
    String POSTANSWER = "index.php?g=Client&m=Question&a=submitChapterPaper";

    //纠错
    String JC = "index.php?g=Client&m=Question&a=jiucuo";

}
