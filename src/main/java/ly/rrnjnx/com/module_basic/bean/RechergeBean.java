/*
 * Recharge records: a count kept as a String and a list of RechergeInfoBean rows. Both the outer
 * class and the row class are Serializable, which Java serialization needs for the list elements
 * as well as the outer object.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.io.Serializable;
import java.util.List;

public class RechergeBean
         implements Serializable  {

    /**
     * The count stays a String as received; convert it before any arithmetic.
     */
    private String recherge_count;
    /**
     * Java serialization throws NotSerializableException if the list itself does not implement
     * Serializable.
     */
    private List<RechergeInfoBean> recherge_info;

    public List<RechergeInfoBean> getRecherge_info() {
        return recherge_info;
    }

    public void setRecherge_info(List<RechergeInfoBean> recherge_info) {
        this.recherge_info = recherge_info;
    }

    public String getRecherge_count() {
        return recherge_count;
    }

    public void setRecherge_count(String recherge_count) {
        this.recherge_count = recherge_count;
    }

    /**
     * A static nested class, so instances need no enclosing RechergeBean and serialize without
     * pulling in an outer object. Every field is a String, including price, xuedou_num and status.
     */
    public static class RechergeInfoBean implements Serializable {

        private String id;
        private String user_id;
        private String price;
        private String xuedou_num;
        private String status;
        private String third_order_id;
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getXuedou_num() {
            return xuedou_num;
        }

        public void setXuedou_num(String xuedou_num) {
            this.xuedou_num = xuedou_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getThird_order_id() {
            return third_order_id;
        }

        public void setThird_order_id(String third_order_id) {
            this.third_order_id = third_order_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
