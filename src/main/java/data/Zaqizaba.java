/*
 * A LitePal model in which every field is a String defaulting to an empty string, read and written
 * through getter and setter pairs. As with other DataSupport subclasses, changes reach the
 * database only when the object is saved or updated.
 */
package data;

import org.litepal.crud.DataSupport;

public class Zaqizaba extends DataSupport
{
    /**
     * Starting at "" rather than null lets callers call equals on a fresh instance without a null
     * check.
     */
    private String touyici_kairuanjian="";

    public String getTouyici_kairuanjian() {
        return touyici_kairuanjian;
    }

    public void setTouyici_kairuanjian(String touyici_kairuanjian) {
        this.touyici_kairuanjian = touyici_kairuanjian;
    }

    public String getTouyici_jianaozhong() {
        return touyici_jianaozhong;
    }

    public void setTouyici_jianaozhong(String touyici_jianaozhong) {
        this.touyici_jianaozhong = touyici_jianaozhong;
    }

    public String getTouyici_chengwutixing() {
        return touyici_chengwutixing;
    }

    public void setTouyici_chengwutixing(String touyici_chengwutixing) {
        this.touyici_chengwutixing = touyici_chengwutixing;
    }

    public String getYuliu_2() {
        return yuliu_2;
    }

    public void setYuliu_2(String yuliu_2) {
        this.yuliu_2 = yuliu_2;
    }

    public String getYuliu_3() {
        return yuliu_3;
    }

    public void setYuliu_3(String yuliu_3) {
        this.yuliu_3 = yuliu_3;
    }

    public String getYuliu_4() {
        return yuliu_4;
    }

    public void setYuliu_4(String yuliu_4) {
        this.yuliu_4 = yuliu_4;
    }

    public String getYuliu_5() {
        return yuliu_5;
    }

    public void setYuliu_5(String yuliu_5) {
        this.yuliu_5 = yuliu_5;
    }

    public String getYuliu_6() {
        return yuliu_6;
    }

    public void setYuliu_6(String yuliu_6) {
        this.yuliu_6 = yuliu_6;
    }
    private String touyici_jianaozhong="";
    //是否有事情提醒你
    private String touyici_chengwutixing="";
    //删除历史数据
    private String yuliu_2="";
    //是否开启通知栏
    private String yuliu_3="";
    /**
     * yuliu_4 to yuliu_6 have accessors but no stated use here, and they also start empty.
     */
    private String yuliu_4="";
    private String yuliu_5="";
    private String yuliu_6="";

}
