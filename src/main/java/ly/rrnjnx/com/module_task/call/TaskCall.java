/*
 * Row actions that the teacher task list reports to its host; each carries a task id or the
 * TeachTaskList item, most with the row position.
 */
package ly.rrnjnx.com.module_task.call;

import ly.rrnjnx.com.module_task.bean.TeachTaskList;

/**
 * 老师任务回调
 */

public interface TaskCall {
    void  selectCourse(String taskId);
    void  selectTest(String taskId);
    void  postTask(TeachTaskList teachTaskList, int position);
    void  editTask(TeachTaskList teachTaskList,int postion);
    void  deleteTask(TeachTaskList teachTaskList, int postion);
    void  postTl(TeachTaskList teachTaskList);
}
