/*
 * Callback that hands back one TaskClassListBean to be deleted.
 */
package ly.rrnjnx.com.module_task.call;

import ly.rrnjnx.com.module_task.bean.TaskClassListBean;

/**
 * 选择的班级
 */

public interface HaveClassClass {
    void DeleteClass(TaskClassListBean taskClassListBean);
}
