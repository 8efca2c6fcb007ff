/*
 * Stores a remembered event as a record with a name, date text, reminder text, lunar flag and
 * numeric dataTime. It also keeps a creation timestamp, lunar label text and an integer type tag.
 * Every field is read and written through a realmGet$/realmSet$ pair, and the public getters and
 * setters delegate to those pairs instead of touching the fields. The static helpers save a record
 * tagged type 1 and build DataDB RealmQuery objects keyed on the "type" field. isHave takes any
 * type value.
 */
package com.raldator.remembrance.core.data;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.com_raldator_remembrance_core_data_DataDBRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DataDB extends RealmObject implements com_raldator_remembrance_core_data_DataDBRealmProxyInterface {

    public String name; //事件名称
    public String time; //发生时间
    public String timeRemind; //提醒时间
    public boolean isLunar; //是否农历
    /**
     * saveImportanceMessage always writes 1, the three listing helpers pass 1, and isHave accepts
     * any caller value.
     */
    public int type;  //标记  类型  或者说  是表
    /**
     * AddEventActivity fills this from dateMillis; getAllImportanceDateReserve sorts on it.
     */
    public long dataTime;//数据数值


    /**
     * Boxed Long set to System.currentTimeMillis() at save, and getTheMomentImportanceDate matches
     * on it. Two records saved in the same millisecond would share a value.
     */
    public Long create_date; //录入日期

    /**
     * Filled from AddEventActivity.lunarText at save time.
     */
    public String timeLunar; //农历记录

    @Override
    public String realmGet$timeLunar() {
        return timeLunar;
    }

    public void realmSet$timeLunar(String timeLunar) {
        this.timeLunar = timeLunar;
    }

    public String getTimeLunar() {
        return realmGet$timeLunar();
    }

    public void setTimeLunar(String timeLunar) {
        realmSet$timeLunar(timeLunar);
    }

    /* ------------------------------ add --------------------------------------- */

    public static void saveImportanceMessage(Realm realm, final String name, final String time,
                                             final boolean isLunar, final long dataTime,final String timeLunar) {
        DataDB diary = new DataDB();
        // Fields go through the realmSet$ accessors rather than direct assignment, and type is
        // fixed at 1 so the record matches the helpers below.
        diary.realmSet$type(1);
        diary.realmSet$create_date(System.currentTimeMillis());
        diary.realmSet$name(name);
        diary.realmSet$time(time);
        diary.realmSet$isLunar(isLunar);
        diary.realmSet$dataTime(dataTime);//根据时间戳排序  倒计时
        diary.realmSet$timeLunar(timeLunar);
        // 保存到数据库
        realm.beginTransaction();
        // The record is passed to copyToRealm between beginTransaction() and commitTransaction();
        // keep these three in this order.
        realm.copyToRealm(diary);
        realm.commitTransaction();
    }
    /* ------------------------------ add --------------------------------------- */


    /* ------------------------------ query --------------------------------------- */

    public static RealmResults<DataDB> getAllImportanceDateReserve(Realm realm) {

        RealmQuery<DataDB> query = realm.where(DataDB.class);//指定查询的类，这里是指查询下了表中所有数据;
        query.equalTo("type", 1);
        // Uses the field "dataTime" with Sort.ASCENDING, so the smallest stored timestamp comes
        // first.
        return query.findAll().sort("dataTime", Sort.ASCENDING);
    }

    public static RealmResults<DataDB> getAllImportanceDate(Realm realm) {
        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", 1);
        // Same "type" value as the previous helper, but it orders on "create_date" with
        // Sort.DESCENDING, so the most recently entered event leads.
        return query.findAll().sort("create_date", Sort.DESCENDING);
    }

    public static DataDB getTheMomentImportanceDate(Realm realm, Long date) {
        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", 1);
        // Adds the exact create_date value, so the result is the record saved at that millisecond.
        query.equalTo("create_date", date);

        return query.findAll().first();
    }

    /**
     * 判断 type  是否存在  任意某个 表
     **/
    public static boolean isHave(Realm realm, int type) {

        RealmQuery<DataDB> query = realm.where(DataDB.class);
        query.equalTo("type", type);
        // True when the result for that type holds at least one row.
        return query.findAll().size() > 0;
    }


    /* ------------------------------ query --------------------------------------- */

    public DataDB() {
        // The constructor runs realm$injectObjectContext() only when the instance is also a
        // RealmObjectProxy; a plain DataDB does nothing here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getTime() {
        return realmGet$time();
    }

    public void setTimeRemind(String timeRemind) {
        realmSet$timeRemind(timeRemind);
    }

    public void setLunar(boolean lunar) {
        realmSet$isLunar(lunar);
    }

    public boolean isLunar() {
        return realmGet$isLunar();
    }

    public long getDataTime() {
        return realmGet$dataTime();
    }

    public void setDataTime(long dataTime) {
        realmSet$dataTime(dataTime);
    }

    public String getName() {
        return realmGet$name();
    }

    public String getTimeRemind() {
        return realmGet$timeRemind();
    }


    public Long getCreate_date() {
        return realmGet$create_date();
    }

    public void setCreate_date(Long create_date) {
        realmSet$create_date(create_date);
    }

    @Override
    public Long realmGet$create_date() {
        return create_date;
    }

    @Override
    public long realmGet$dataTime() {
        return dataTime;
    }

    @Override
    public boolean realmGet$isLunar() {
        return isLunar;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$timeRemind() {
        return timeRemind;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    public void realmSet$create_date(Long create_date) {
        this.create_date = create_date;
    }

    public void realmSet$dataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public void realmSet$isLunar(boolean isLunar) {
        this.isLunar = isLunar;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$time(String time) {
        this.time = time;
    }

    public void realmSet$timeRemind(String timeRemind) {
        this.timeRemind = timeRemind;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }
}
