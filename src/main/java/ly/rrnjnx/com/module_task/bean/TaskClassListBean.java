/*
 * Holds one class together with the picker's selection and parcels the selection too, so a list
 * passed between screens keeps which classes were ticked.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One class {id, name}. select is the picker's own flag and never comes from the server.
 */
public class TaskClassListBean implements Parcelable {

    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Set on screen as the user ticks or unticks this class in the picker.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // The boolean is written as a byte: 1 for true, 0 for false.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public TaskClassListBean() {
    }

    /**
     * Reads in the order id, name, select, matching writeToParcel. Any nonzero byte becomes true.
     */
    protected TaskClassListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Creator<TaskClassListBean> CREATOR = new Creator<TaskClassListBean>() {
        @Override
        public TaskClassListBean createFromParcel(Parcel source) {
            return new TaskClassListBean(source);
        }

        @Override
        public TaskClassListBean[] newArray(int size) {
            return new TaskClassListBean[size];
        }
    };
}
