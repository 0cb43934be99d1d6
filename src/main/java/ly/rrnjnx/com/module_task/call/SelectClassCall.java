/*
 * Callback that delivers a whole list of chosen TaskClassListBean items at once.
 */
package ly.rrnjnx.com.module_task.call;

import java.util.List;

import ly.rrnjnx.com.module_task.bean.TaskClassListBean;

/**
 * 选择走后的班级
 */

public interface SelectClassCall {
    void  getSelectClass(List<TaskClassListBean> list);
}
