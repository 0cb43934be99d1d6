/*
 * Serializable holder for a list of IncomeListBean entries, each pairing a create_time string with
 * an int income_price. The nested class is Serializable too, so the whole list can be serialized.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherIncomeBean implements Serializable {


    private List<IncomeListBean> income_list;

    public List<IncomeListBean> getIncome_list() {
        return income_list;
    }

    public void setIncome_list(List<IncomeListBean> income_list) {
        this.income_list = income_list;
    }

    public static class IncomeListBean implements Serializable {

        private String create_time;
        /**
         * Held as an int, so it reads as 0 when unset.
         */
        private int income_price;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getIncome_price() {
            return income_price;
        }

        public void setIncome_price(int income_price) {
            this.income_price = income_price;
        }
    }
}
