/*
 * Holds shared app constants: a permission request code, validation flags, a first-open key,
 * default audio preference values and the coupon type codes, all as static fields.
 */
package com.belmetec.app.android.base;

public class BaseAppValues {
    public static final int PERMISSIONS_REQUEST = 9001;
    /**
     * The validation flags are string codes "1", "0" and "2", compared as text rather than
     * numbers.
     */
    public static final String NEEDVALIDATE_NEED = "1";
    public static final String NEEDVALIDATE_NONEED = "0";
    public static final String NEEDVALIDATE_ISEMPLOYEE = "2";

    public static final String IS_FIRST_OPEN = "isFirstOpen";

    /**
     * These defaults are stored as strings, not numbers.
     */
    public static final String stream_preference = "3";
    public static final String volume_preference = "100";
    public static final String speed_preference = "50";
    public static final String pitch_preference = "50";

    /**
     * 优惠券类型
     */
    public interface CouponType {
        /**
         * 二级卡
         */
        String COUPONTYPE_SECONDCARD = "0";
        /**
         * 项目
         */
        String COUPONTYPE_ITEM = "1";
        /**
         * 现金卡
         */
        String COUPONTYPE_CASH = "2";
        /**
         * 计次卡
         */
        String COUPONTYPE_NUMCARD = "3";
        /**
         * 折扣卡
         */
        String COUPONTYPE_DISCOUNT = "4";
    }
}
