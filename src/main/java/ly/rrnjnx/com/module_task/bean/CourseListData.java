/*
 * Holds one course row and parcels it. The isAdd flag, set on screen through setAdd, travels with
 * it.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course of the catalogue or of a task. is_free "1" means free (never null); isAdd is true
 * when the course is already in the task.
 */
public class CourseListData implements Parcelable {

    private String id;
    private String name;
    private String image_url;
    private String is_free;
    private String price;
    private boolean isAdd;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getIs_free() {
        return is_free;
    }

    public String getPrice() {
        return price;
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * The only setter, so screens can mark a course as added to the task or remove that mark.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image_url);
        dest.writeString(this.is_free);
        dest.writeString(this.price);
        // The boolean is written as a byte: 1 for true, 0 for false.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
    }

    public CourseListData() {
    }

    protected CourseListData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image_url = in.readString();
        this.is_free = in.readString();
        this.price = in.readString();
        // Any nonzero byte reads back as true. This is the last read, matching the last write in
        // writeToParcel.
        this.isAdd = in.readByte() != 0;
    }

    public static final Creator<CourseListData> CREATOR = new Creator<CourseListData>() {
        @Override
        public CourseListData createFromParcel(Parcel source) {
            return new CourseListData(source);
        }

        @Override
        public CourseListData[] newArray(int size) {
            return new CourseListData[size];
        }
    };
}
