/*
 * Stores step records as rows of one SQLite table, each row holding the day text, the save time in
 * milliseconds and the step count. The service inserts a row only when isExist finds no row with
 * the same day and count, and it trims old days with clearCapacity. Reads go through query, which
 * turns every result row into a TodayStepData. Day arithmetic goes through addDays, which yields
 * null for unparseable text; callers then delete nothing or return an empty list.
 */
package com.yh.elementstar.steplib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 用SQLite保存每天的步数记录
 */
class TodayStepDBHelper extends SQLiteOpenHelper implements ITodayStepDBHelper {

    private static final String TAG = "TodayStepDBHelper";

    private static final String DATABASE_NAME = "TodayStepDB.db";
    /**
     * Raising this runs onUpgrade, which drops the table and every stored record before recreating
     * it.
     */
    private static final int VERSION = 1;

    private static final String TABLE_NAME = "TodayStepData";
    private static final String PRIMARY_KEY = "_id";
    private static final String TODAY = "today";
    private static final String DATE = "date";
    private static final String STEP = "step";

    /**
     * IF NOT EXISTS lets createTable() run against an existing table without error.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + PRIMARY_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TODAY + " TEXT, "
            + DATE + " INTEGER, "
            + STEP + " INTEGER)";
    private static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    // Rows come back oldest first.
    private static final String ORDER_BY = " ORDER BY " + DATE + " ASC, " + PRIMARY_KEY + " ASC";

    TodayStepDBHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_TABLE);
        db.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void createTable() {
        getWritableDatabase().execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void deleteTable() {
        getWritableDatabase().execSQL(SQL_DELETE_TABLE);
    }

    @Override
    public void insert(TodayStepData model) {
        ContentValues values = new ContentValues();
        values.put(TODAY, model.getToday());
        values.put(DATE, model.getDate());
        values.put(STEP, model.getStep());
        getWritableDatabase().insert(TABLE_NAME, null, values);
        Logger.d(TAG, "insert: " + model.getToday() + " " + model.getStep());
    }

    /**
     * 这一天是否已有同样步数的记录
     */
    @Override
    public boolean isExist(TodayStepData today_step_data) {
        // Only the day and the step count are compared, not the save time, so saving an unchanged
        // count again adds no row.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + PRIMARY_KEY + " FROM " + TABLE_NAME
                        + " WHERE " + TODAY + " = ? AND " + STEP + " = ?",
                new String[]{today_step_data.getToday(), String.valueOf(today_step_data.getStep())});
        boolean exist = cursor.getCount() > 0;
        cursor.close();
        return exist;
    }

    /**
     * 只保留endDate及之前limit天的数据，更早的删除
     */
    @Override
    public void clearCapacity(String endDate, int limit) {
        // For example, end day D with limit 7 gives D minus 7 days. Rows from that day through D
        // stay, which is eight days counting D.
        String firstDay = addDays(endDate, -limit);
        if (firstDay == null) {
            return;
        }
        // "yyyy-MM-dd" texts sort like the days they name.
        getWritableDatabase().delete(TABLE_NAME, TODAY + " < ?", new String[]{firstDay});
    }

    @Override
    public List<TodayStepData> getStepListByDate(String today) {
        return query("SELECT * FROM " + TABLE_NAME + " WHERE " + TODAY + " = ?" + ORDER_BY,
                new String[]{today});
    }

    /**
     * 从date开始（含date）limit天的数据
     */
    @Override
    public List<TodayStepData> getStepListByStartDateAndDays(String date, int limit) {
        // The end is exclusive: a start day D with limit 3 returns D, D+1 and D+2, and limit 0
        // returns nothing.
        String endDay = addDays(date, limit);
        if (endDay == null) {
            return new ArrayList<>();
        }
        return query("SELECT * FROM " + TABLE_NAME + " WHERE " + TODAY + " >= ? AND " + TODAY + " < ?" + ORDER_BY,
                new String[]{date, endDay});
    }

    @Override
    public List<TodayStepData> getQueryAll() {
        return query("SELECT * FROM " + TABLE_NAME + ORDER_BY, null);
    }

    private List<TodayStepData> query(String sql, String[] args) {
        List<TodayStepData> list = new ArrayList<>();
        // A null args array, as getQueryAll() passes, runs the SQL without bound parameters.
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            // Columns are found by name, so the SELECT * column order does not matter; _id is
            // selected but not read.
            list.add(new TodayStepData(cursor.getString(cursor.getColumnIndex(TODAY)),
                    cursor.getLong(cursor.getColumnIndex(DATE)),
                    cursor.getLong(cursor.getColumnIndex(STEP))));
        }
        cursor.close();
        return list;
    }

    /**
     * 日期加减天数，日期格式不对时返回null
     */
    private static String addDays(String day, int days) {
        SimpleDateFormat format = new SimpleDateFormat(TodayStepData.DATE_PATTERN, Locale.getDefault());
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(day));
            // Calendar.add rolls over month and year ends, so adding 7 to the last days of a month
            // gives days in the next month.
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            Logger.e(TAG, "bad date: " + day);
            return null;
        }
    }
}
