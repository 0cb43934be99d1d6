package ly.rrnjnx.com.module_questiontest.bean;

/**
 * A row of the question's "more" menu: its name, and for the collect row whether it shows as
 * collected.
 */
public class ProblemPopuWindowItemBean {
    private String itemName;
    private boolean selectImg;

    public ProblemPopuWindowItemBean(String itemName, boolean selectImg) {
        this.itemName = itemName;
        this.selectImg = selectImg;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelectImg() {
        return selectImg;
    }
}
