package com.lanteza.server;

/** The stand-in server's own data table: gifts, voucher types, starting vouchers and redeem codes. */
final class Data {

    private Data() {
    }

    /** gift_id, gift_name, gift_content, gift_etime, gift_number (left), gift_total */
    static final String[][] GIFTS = {
            {"101", "新手礼包", "金币x1000，体力药水x5", "2030-12-31", "50", "100"},
            {"102", "每日登录礼包", "钻石x20，经验卡x2", "2030-12-31", "200", "200"},
            {"103", "公测纪念礼包", "限定头像框x1，金币x5000", "2029-06-30", "3", "30"},
            {"104", "等级冲刺礼包", "双倍经验卡x3", "2030-12-31", "80", "100"},
            {"105", "限量珍藏礼包", "坐骑碎片x10", "2029-06-30", "1", "10"},
    };

    /** type_id, type_name, type_amount, type_Minimum, type_etime (unix seconds), type_sid ("0" = every server) */
    static final String[][] VOUCHER_TYPES = {
            {"1", "5元代金券", "5.00", "30.00", "1924963199", "0"},
            {"2", "10元代金券", "10.00", "68.00", "1924963199", "0"},
            {"3", "2元无门槛券", "2.00", "0.00", "1877529599", "0"},
            {"4", "20元代金券", "20.00", "128.00", "1877529599", "1"},
    };

    /** voucher types every new account owns */
    static final String[] START_VOUCHERS = {"1", "2"};

    /** redeem code, type_id; each code can be redeemed once */
    static final String[][] REDEEM_CODES = {
            {"LTZ2024GIFT", "3"},
            {"LTZWELCOME8", "1"},
            {"LTZVIP20OFF", "4"},
    };
}
