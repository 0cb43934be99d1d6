package ly.rrnjnx.com.module_basic.bean;

/**
 * One subject (学科) of the subject list.
 */
public class SubjectBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
