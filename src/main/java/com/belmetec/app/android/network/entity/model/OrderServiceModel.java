/*
 * Serializable bean for one service item on an order: prices, staff counts, date and duration,
 * room, bed and user number, all held as Strings, so it can be passed whole as a Serializable
 * extra. No serialVersionUID is declared, so Java derives one from the class shape. Adding,
 * removing or retyping a field changes that ID, and instances serialized before the change then
 * fail to deserialize. Getters and setters only read and write their own field; nothing here
 * computes one value from another.
 */
package com.belmetec.app.android.network.entity.model;

import java.io.Serializable;

/***
 * 订单里包含的服务项目
 */
public class OrderServiceModel implements Serializable {

    /**
     * The "famale" spelling is shared by the field, its getter and setter and its toString label,
     * so a rename must touch all four.
     */
    private String famaleWorkPeopleNumber;
    /**
     * Prices are text like every field here, so a caller doing arithmetic must parse them and
     * allow for null or empty values.
     */
    private String femaleAmount;//女钟价格
    private String maleAmount;//男钟价格
    /**
     * The class doesn't check that the male and female counts add up to workPeopleNumber; each is
     * set on its own.
     */
    private String maleWorkPeopleNumber;
    private String serviceItemDate;//服务时间
    private String serviceItemId;//服务项目ID
    private String serviceItemName;//服务项目名称
    private String serviceItemPic;//服务项目图片
    /**
     * serviceItemPrice and guestAmount are separate fields, and neither is derived from the other
     * or from the clock count.
     */
    private String serviceItemPrice;//服务项目价格
    private String serviceItemTime;//服务时长
    private String guestAmount;//服务金额
    private String workPeopleNumber;//技师人数
    /**
     * Also a String, so "2" and "2.0" are different values to any caller comparing them as text.
     */
    private String serviceItemClock;//钟数
    private String storeRoomName;//房间名称
    private String roomBedName;//床位号
    private String userNumber;//用户编号


    public String getServiceItemClock() {
        return serviceItemClock;
    }

    /**
     * No setter validates, trims or copies anything; each stores exactly the string given, null
     * and empty included.
     */
    public void setServiceItemClock(String serviceItemClock) {
        this.serviceItemClock = serviceItemClock;
    }

    public String getGuestAmount() {
        return guestAmount;
    }

    public void setGuestAmount(String guestAmount) {
        this.guestAmount = guestAmount;
    }

    public String getWorkPeopleNumber() {
        return workPeopleNumber;
    }

    public void setWorkPeopleNumber(String workPeopleNumber) {
        this.workPeopleNumber = workPeopleNumber;
    }

    public String getFamaleWorkPeopleNumber() {
        return famaleWorkPeopleNumber;
    }

    public void setFamaleWorkPeopleNumber(String famaleWorkPeopleNumber) {
        this.famaleWorkPeopleNumber = famaleWorkPeopleNumber;
    }

    public String getFemaleAmount() {
        return femaleAmount;
    }

    public void setFemaleAmount(String femaleAmount) {
        this.femaleAmount = femaleAmount;
    }

    public String getMaleAmount() {
        return maleAmount;
    }

    public void setMaleAmount(String maleAmount) {
        this.maleAmount = maleAmount;
    }

    public String getMaleWorkPeopleNumber() {
        return maleWorkPeopleNumber;
    }

    public void setMaleWorkPeopleNumber(String maleWorkPeopleNumber) {
        this.maleWorkPeopleNumber = maleWorkPeopleNumber;
    }

    public String getServiceItemDate() {
        return serviceItemDate;
    }

    public void setServiceItemDate(String serviceItemDate) {
        this.serviceItemDate = serviceItemDate;
    }

    public String getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public String getServiceItemPic() {
        return serviceItemPic;
    }

    public void setServiceItemPic(String serviceItemPic) {
        this.serviceItemPic = serviceItemPic;
    }

    public String getServiceItemPrice() {
        return serviceItemPrice;
    }

    public void setServiceItemPrice(String serviceItemPrice) {
        this.serviceItemPrice = serviceItemPrice;
    }

    public String getServiceItemTime() {
        return serviceItemTime;
    }

    public void setServiceItemTime(String serviceItemTime) {
        this.serviceItemTime = serviceItemTime;
    }

    public String getStoreRoomName() {
        return storeRoomName;
    }

    public void setStoreRoomName(String storeRoomName) {
        this.storeRoomName = storeRoomName;
    }

    public String getRoomBedName() {
        return roomBedName;
    }

    public void setRoomBedName(String roomBedName) {
        this.roomBedName = roomBedName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * Lists all sixteen fields in declaration order, each in single quotes. A null field prints as
     * 'null', so the output can't tell null apart from the text "null".
     */
    @Override
    public String toString() {
        return "OrderServiceModel{" +
                "famaleWorkPeopleNumber='" + famaleWorkPeopleNumber + '\'' +
                ", femaleAmount='" + femaleAmount + '\'' +
                ", maleAmount='" + maleAmount + '\'' +
                ", maleWorkPeopleNumber='" + maleWorkPeopleNumber + '\'' +
                ", serviceItemDate='" + serviceItemDate + '\'' +
                ", serviceItemId='" + serviceItemId + '\'' +
                ", serviceItemName='" + serviceItemName + '\'' +
                ", serviceItemPic='" + serviceItemPic + '\'' +
                ", serviceItemPrice='" + serviceItemPrice + '\'' +
                ", serviceItemTime='" + serviceItemTime + '\'' +
                ", guestAmount='" + guestAmount + '\'' +
                ", workPeopleNumber='" + workPeopleNumber + '\'' +
                ", serviceItemClock='" + serviceItemClock + '\'' +
                ", storeRoomName='" + storeRoomName + '\'' +
                ", roomBedName='" + roomBedName + '\'' +
                ", userNumber='" + userNumber + '\'' +
                '}';
    }
}
