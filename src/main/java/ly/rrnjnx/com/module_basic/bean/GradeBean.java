package ly.rrnjnx.com.module_basic.bean;

/**
 * One grade (年级). Also posted on RxBus when the user changes grade, so the home grade strip
 * highlights it. toString gives the name, which is what a picker shows.
 */
public class GradeBean {
    private String id;
    private String name;

    public GradeBean() {
    }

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

    @Override
    public String toString() {
        return name;
    }
}
