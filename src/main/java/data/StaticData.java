/*
 * Shared constants: seven tip strings in a public, non-final TIPS array that any class can replace
 * or edit, plus two one-letter codes.
 */
package data;

public class StaticData {
    public static String [] TIPS={
            "客规的全称是《道路旅客运输及客运站管理规定》!!看你也不知道!!!",
            "车长说的好！眼里都有点水！！！",
            "点广告的人不会遇到检查组！！！",
            "今天你有没有擦火车？？？",
            "三懂三会是什么，默默的背一遍！！！",
            "20只初生雏！！！真的有见过吗？",
            "这一版可以分享了！给宣传宣传呗！！",
    };

    public static final String  initJieCheQuanBan_B = "B";
    public static final  String  initJieCheQuanBan_Q = "Q";


}
