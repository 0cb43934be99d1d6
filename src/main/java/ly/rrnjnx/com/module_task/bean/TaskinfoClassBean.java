/*
 * Nests a list of TaskClassListBean one level down: the outer object holds a single
 * TaskinfoClassData under task_info, and that inner object holds class_list. On writing,
 * writeParcelable records the inner object's class name and then calls its writeToParcel, which
 * writes the typed list. Reading reverses this through the class loader and the inner CREATOR.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskinfoClassBean implements Parcelable {

    private TaskinfoClassData task_info;

    public TaskinfoClassData getTask_info() {
        return task_info;
    }

    public void setTask_info(TaskinfoClassData task_info) {
        this.task_info = task_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike writeTypedList, writeParcelable stores the class name before the data, which is
        // why the read side needs a ClassLoader. A null task_info is written as a null name and
        // read back as null.
        dest.writeParcelable(this.task_info, flags);
    }

    public TaskinfoClassBean() {
    }

    protected TaskinfoClassBean(Parcel in) {
        // The loader of TaskinfoClassData is passed so the class name stored in the Parcel can be
        // resolved to this nested class and its CREATOR.
        this.task_info = in.readParcelable(TaskinfoClassData.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskinfoClassBean> CREATOR = new Parcelable.Creator<TaskinfoClassBean>() {
        @Override
        public TaskinfoClassBean createFromParcel(Parcel source) {
            return new TaskinfoClassBean(source);
        }

        @Override
        public TaskinfoClassBean[] newArray(int size) {
            return new TaskinfoClassBean[size];
        }
    };

    public static class TaskinfoClassData implements Parcelable {
        private List<TaskClassListBean> class_list;

        public List<TaskClassListBean> getClass_list() {
            return class_list;
        }

        public void setClass_list(List<TaskClassListBean> class_list) {
            this.class_list = class_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.class_list);
        }

        public TaskinfoClassData() {
        }

        protected TaskinfoClassData(Parcel in) {
            // An inner list written as null comes back as null, so a non-null task_info can still
            // hold a null class_list.
            this.class_list = in.createTypedArrayList(TaskClassListBean.CREATOR);
        }

        public static final Parcelable.Creator<TaskinfoClassData> CREATOR = new Parcelable.Creator<TaskinfoClassData>() {
            @Override
            public TaskinfoClassData createFromParcel(Parcel source) {
                return new TaskinfoClassData(source);
            }

            @Override
            public TaskinfoClassData[] newArray(int size) {
                return new TaskinfoClassData[size];
            }
        };
    }
}
