/*
 * Read-only record of one course in a branch's list. Every field is a String with only a getter,
 * so values come from the reply as they are. Number-like values such as price and view_num stay
 * text, and a caller that needs a number parses them.
 */
package ly.rrnjnx.com.module_basic.bean;

/**
 * One course of a branch. type "3" is a package (套餐) course.
 */
public class CourseListData {
    private String type;
    private String id;
    private String teacher_name;
    private String name;
    private String is_free;
    private String price;
    private String view_num;
    private String image_url;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getName() {
        return name;
    }

    public String getIs_free() {
        return is_free;
    }

    public String getPrice() {
        return price;
    }

    public String getView_num() {
        return view_num;
    }

    public String getImage_url() {
        return image_url;
    }
}
