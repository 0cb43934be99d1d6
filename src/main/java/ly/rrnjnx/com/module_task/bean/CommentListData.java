/*
 * Carries one discussion post, with its author and its attached files, between components as a
 * Parcelable. The nested FilesBean parcels each file the same way, so a whole post, lists
 * included, can travel in a Bundle. Each class reads its fields in exactly the order it writes
 * them.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One discussion post: text content, or files (file_type 1 = image) when it was posted as images.
 */
public class CommentListData implements Parcelable {

    private String content;
    private String create_time;
    private UserInfoBean user_info;
    /**
     * May be null. writeTypedList records a null list as -1, and createTypedArrayList turns that
     * back into null, so a null list survives parceling as null.
     */
    private List<FilesBean> files;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.create_time);
        // writeParcelable also records the class name. The matching read therefore needs a class
        // loader that can find UserInfoBean.
        dest.writeParcelable(this.user_info, flags);
        dest.writeTypedList(this.files);
    }

    public CommentListData() {
    }

    protected CommentListData(Parcel in) {
        this.content = in.readString();
        this.create_time = in.readString();
        this.user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        // Uses FilesBean.CREATOR to rebuild each file. It must stay the fourth read, matching the
        // fourth write in writeToParcel.
        this.files = in.createTypedArrayList(FilesBean.CREATOR);
    }

    public static final Creator<CommentListData> CREATOR = new Creator<CommentListData>() {
        @Override
        public CommentListData createFromParcel(Parcel source) {
            return new CommentListData(source);
        }

        @Override
        public CommentListData[] newArray(int size) {
            return new CommentListData[size];
        }
    };

    /**
     * One attached file.
     */
    public static class FilesBean implements Parcelable {
        private int file_type;
        private String file_url;

        public int getFile_type() {
            return file_type;
        }

        public String getFile_url() {
            return file_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int comes before the string. The FilesBean Parcel constructor reads them in the
            // same order.
            dest.writeInt(this.file_type);
            dest.writeString(this.file_url);
        }

        public FilesBean() {
        }

        protected FilesBean(Parcel in) {
            this.file_type = in.readInt();
            this.file_url = in.readString();
        }

        public static final Creator<FilesBean> CREATOR = new Creator<FilesBean>() {
            @Override
            public FilesBean createFromParcel(Parcel source) {
                return new FilesBean(source);
            }

            @Override
            public FilesBean[] newArray(int size) {
                return new FilesBean[size];
            }
        };
    }
}
