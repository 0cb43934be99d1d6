/*
 * Relative endpoint paths, resolved against the Retrofit base URL, for the four report requests
 * declared in CountApiService.
 */
package ly.rrnjnx.com.module_count.config;

public interface CountConfig {
    String  GETCOMMONCOUNT="index.php?g=Client&m=Task&a=courseReport";//课后作业答疑
    String  GETCOMMONTEST="index.php?g=Client&m=Task&a=paperReport";//模拟测试答疑
    String  GETSTUCOMMONCOUNT="index.php?g=Client&m=Task&a=studentCourseReport";//学生课后作业答疑
    String  GETSTUCOMMONTEST="index.php?g=Client&m=Task&a=studentPaperReport";//学生模拟测试答疑
}
