package com.today.step.lib;

interface ISportStepInterface {
    /**
     * 获取今天到现在的步数
     */
    int getCurrentTimeSportStep();

    /**
     * 获取某一天的步数记录，JSON数组，按时间从早到晚
     */
    String getTodaySportStepArrayByDate(String date);
}
