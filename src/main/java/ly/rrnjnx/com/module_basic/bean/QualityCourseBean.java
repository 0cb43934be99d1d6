/*
 * Nests the payload types inside the reply type, so one class describes the whole response:
 * QualityCourseBean is the Result, DataBean is its payload and CourseListDataBean is each course.
 * The payload is reached through Result's getData.
 */
package ly.rrnjnx.com.module_basic.bean;

import com.wb.baselib.bean.Result;

import java.util.List;

/**
 * The whole reply of the quality course (精品课程) route: status and msg come from Result, the
 * courses are under data.course_list.
 */
public class QualityCourseBean extends Result<QualityCourseBean.DataBean> {

    public static class DataBean {
        /**
         * Stays null unless the payload holds course_list, so check it before iterating.
         */
        private List<CourseListDataBean> course_list;

        public List<CourseListDataBean> getCourse_list() {
            return course_list;
        }

        /**
         * is_free "1" means free; price is in 学豆.
         */
        public static class CourseListDataBean {
            /**
             * Has the same seven text fields as HotLiveListBean but is not Parcelable, so these
             * records cannot be put into a Bundle as they are.
             */
            private String id;
            private String teacher_name;
            private String name;
            private String is_free;
            private String price;
            private String view_num;
            private String image_url;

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
    }
}
