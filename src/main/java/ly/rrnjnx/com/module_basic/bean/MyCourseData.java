/*
 * Course list for a user, with a total count and a list of CourseBean rows. Each row holds id,
 * teacher, name, price, free flag, image, type and two counters. All row fields except price are
 * strings, so any numeric use means parsing them first.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.util.List;

public class MyCourseData {
    /**
     * total_count has no getter or setter and is package-private, so only code in this package can
     * read it.
     */
    int total_count;
    List<CourseBean> course_list;


    /**
     * Returns course_list; the accessor is named getList rather than after the field.
     */
    public List<CourseBean> getList() {
        return course_list;
    }

    public void setList(List<CourseBean> course_list) {
        this.course_list = course_list;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing MyCourseData;
     * creating one needs an outer instance, as in outer.new CourseBean().
     */
    public class CourseBean {
        /**
         *type  类型 类型 1录播 2直播 3资料 4分元资料',
         * learning_num  学习人数
         * view_num 观看次数
         */
        private String id;
        private String teacher_id;
        private String teacher_name;
        private String name;
        /**
         * Boxed Double, so price may be null; unboxing it to double without a null check would
         * throw NullPointerException.
         */
        private Double price;
        private String is_free;//是否是免费课 N 收费。Y 免费
        private String image_url;
        private String type;
        private String learning_num;
        private String view_num;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getPrice() {
            return price;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setLearning_num(String learning_num) {
            this.learning_num = learning_num;
        }

        public String getLearning_num() {
            return learning_num;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        public String getView_num() {
            return view_num;
        }

        /**
         * String concatenation prints "null" for any unset field, including price, instead of
         * throwing.
         */
        @Override
        public String toString() {
            return "CourseBean{" +
                    "id='" + id + '\'' +
                    ", teacher_id='" + teacher_id + '\'' +
                    ", teacher_name='" + teacher_name + '\'' +
                    ", name='" + name + '\'' +
                    ", price=" + price +
                    ", is_free='" + is_free + '\'' +
                    ", image_url='" + image_url + '\'' +
                    ", type='" + type + '\'' +
                    ", learning_num='" + learning_num + '\'' +
                    ", view_num='" + view_num + '\'' +
                    '}';
        }

    }


}
