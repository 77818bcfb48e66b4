package com.yh.elementstar.steplib;

import java.util.List;

/**
 * Package-private storage contract for TodayStepData rows. Only classes in steplib can implement
 * or call it.
 */
interface ITodayStepDBHelper {
    //创建表
    void createTable();

    //删除表
    void deleteTable();

    /**
     * 插入新的数据。
     *
     * @param model
     */
    void insert(TodayStepData model);

    /**
     * 判断某天的数据是否存在
     *
     * @param today_step_data
     * @return
     */
    boolean isExist(TodayStepData today_step_data);

    /**
     * 清理表中过期的数据
     *
     * @param endDate
     */
    void clearCapacity(String endDate, int limit);

    /**
     * 获取某一天的数据
     *
     * @param today
     * @return
     */
    List<TodayStepData> getStepListByDate(String today);

    /**
     * 获指定天数之前的数据
     *
     * @param date
     * @param limit 指定天数
     * @return
     */
    List<TodayStepData> getStepListByStartDateAndDays(String date, int limit);

    /**
     * 查询所有的数据
     *
     * @return
     */
    List<TodayStepData> getQueryAll();
}
