/*
 * A favourite course's id, name and image url, read-only apart from the Parcel path. writeToParcel
 * and the protected Parcel constructor use one field order, id, name, image_url, and CREATOR is
 * the hook Android calls to rebuild instances and arrays.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One favourite course.
 */
public class SaveCourseData implements Parcelable {
    private String id;
    private String name;
    private String image_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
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
    }

    public SaveCourseData() {
    }

    /**
     * Reads back in the write order; changing either side alone would shift each value into the
     * wrong field.
     */
    protected SaveCourseData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image_url = in.readString();
    }

    public static final Creator<SaveCourseData> CREATOR = new Creator<SaveCourseData>() {
        @Override
        public SaveCourseData createFromParcel(Parcel source) {
            return new SaveCourseData(source);
        }

        @Override
        public SaveCourseData[] newArray(int size) {
            return new SaveCourseData[size];
        }
    };
}
