/*
 * Fixed place lists held in three parallel static arrays: provinces[p] is a province, cities[p][c]
 * are its cities, and districts[p][c][d] are that city's districts.
 */
package com.lanteza.game.widget.selectzoneutils;

/**
 * Provinces, their cities and the cities' districts, indexed as province, city, district. Every
 * city has three districts.
 */
public class ZoneData {

    /**
     * Five entries; each one's index p selects its row in cities and districts.
     */
    public static String[] provinces = {"广东省", "浙江省", "四川省", "江苏省", "湖北省"};

    /**
     * Row p belongs to provinces[p]; each row holds three cities.
     */
    public static String[][] cities = {
            {"广州市", "深圳市", "珠海市"},
            {"杭州市", "宁波市", "温州市"},
            {"成都市", "绵阳市", "乐山市"},
            {"南京市", "苏州市", "无锡市"},
            {"武汉市", "宜昌市", "襄阳市"}
    };

    /**
     * districts[p][c] lists the districts of cities[p][c].
     */
    public static String[][][] districts = {
            {{"越秀区", "天河区", "海珠区"}, {"福田区", "罗湖区", "南山区"}, {"香洲区", "斗门区", "金湾区"}},
            {{"上城区", "西湖区", "滨江区"}, {"海曙区", "江北区", "鄞州区"}, {"鹿城区", "龙湾区", "瓯海区"}},
            {{"锦江区", "青羊区", "武侯区"}, {"涪城区", "游仙区", "安州区"}, {"市中区", "沙湾区", "五通桥区"}},
            {{"玄武区", "秦淮区", "鼓楼区"}, {"姑苏区", "虎丘区", "吴中区"}, {"梁溪区", "锡山区", "惠山区"}},
            {{"江岸区", "武昌区", "洪山区"}, {"西陵区", "伍家岗区", "点军区"}, {"襄城区", "樊城区", "襄州区"}}
    };
}
