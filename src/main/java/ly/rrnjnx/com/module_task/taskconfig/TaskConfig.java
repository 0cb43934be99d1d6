/*
 * Holds the request paths for the task module as string constants: task lists and details,
 * comments and image upload, question and paper selection, course selection, class lists, and
 * creating, editing, deleting and publishing tasks. Each value is a relative path with no host. It
 * selects its handler only through the g, m and a query parameters, so the host and any further
 * parameters have to be added by the code that sends the request.
 */
package ly.rrnjnx.com.module_task.taskconfig;

/**
 * Only static final strings; nothing here is instantiated or changed at run time. Some constants
 * hold identical path strings, so the constant name alone does not tell which server action runs.
 */
public class TaskConfig {
    //获取作业列表
    public static final String STUTASKLIST = "index.php?g=Client&m=Task&a=taskList";
    //作业详情
    public static final String GETSTUTASKINFOLIST = "index.php?g=Client&m=Task&a=coursePaperList";
    //获取评论列表
    public static final String GETCOMMENTLISTP = "index.php?g=Client&m=Comment&a=taskCommentList";
    //发表评论
    public static final String POSTCOMMENT = "index.php?g=Client&m=Comment&a=taskComment";
    //获取作业题目列表
    public static final String GETSTUTASKQUESTIONLIST = "index.php?g=Client&m=Question&a=PaperQuestionList";
    //获取老师布置的作业测试题列表
    public static final String GETTASKQUESTIONLIST = "index.php?g=Client&m=Paper&a=taskPaperList";
    //老师删除作业中选题列表
    public static final String DELECTPARPER = "index.php?g=Client&m=Paper&a=delTaskPaper";
    //老师选题
    public static final String USERCHOSEQUESTADD = "index.php?g=Client&m=Paper&a=addQuestion";
    //老师选题删除
    public static final String USERCHOSEQUESTDELECT= "index.php?g=Client&m=Paper&a=addQuestion";
    //获取选题列表数据
    public static final String GETQUESTIONTESTLIST = "index.php?g=Client&m=Question&a=questionList";
    //作业添加作业中的测试题
    public static final String ADDTASKQUESTIONTEST = "index.php?g=Client&m=Paper&a=addTaskPaper";
    //作业添加课程
    public static final String USWEADDTASK = "index.php?g=Client&m=Task&a=addCourse";
    //作业删除课程
    public static final String USWEDELECTTASK = "index.php?g=Client&m=Task&a=removeCourse";
    //老师选课/布置作业选择的课程列表
    public static final String GETSELECTCOURSELIST = "index.php?g=Client&m=Task&a=courseList";
    //老师选课列表数据
    public static final String USEWRCHOSECOURSELISTDATA = "index.php?g=Client&m=Course&a=liveList";
    //老师选课/布置作业删除已选课程
    public static final String DELECTSELECTCOURSE = "index.php?g=Client&m=Task&a=removeCourse";
    //获取班级列表数据
    public static final String GETCLASSLIST = "index.php?g=Client&m=Class&a=myClass";
    //老师布置作业新建后选择班级
    public static final String TEACHERADDTASK = "index.php?g=Client&m=Task&a=createTask";
    //老师布置作业编辑
    public static final String EDITTEACHERADDTASK = "index.php?g=Client&m=Task&a=updateTask";
    //老师布置作业删除任务
    public static final String DELETETASK = "index.php?g=Client&m=Task&a=delTask";
    //发布作业
    public static final String POSTTASK = "index.php?g=Client&m=Task&a=publishTask";
    //获取作业详情及筛选下拉数据
    public static final String GETTASKINFOSELECTCLASS = "index.php?g=Client&m=Task&a=taskInfo";
    //提交图片到服务器
    public static final String POSTCOMMENT_IMG = "index.php?g=Client&m=Upload&a=uploadImg";
}
