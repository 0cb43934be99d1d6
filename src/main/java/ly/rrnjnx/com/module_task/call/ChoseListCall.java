/*
 * Callback passing a list position, a string and a flag.
 */
package ly.rrnjnx.com.module_task.call;

/**
 * 请选择
 */

public interface ChoseListCall {
    void userAddOrDelectCourse(int position, String Data, boolean isUser);
}
