package ly.rrnjnx.com.module_count.config;

public interface CommonCountInfo {
    int COUNTTOP=0;
    int NOSTUDENT=1;//未完成榜
    int COUNTCONTENT=2;//解析内容
    int COUNTBOOTOM=3;//制定学生解析对象
    /**
     * Equals the number of constants above it (values 0 to 3); keep it in step if one is added.
     */
    int Count=4;//数量
}
