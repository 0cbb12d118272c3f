/*
 * Computes Gregorian calendar facts and festival names: the weekday of a month's first day, month
 * lengths, the date of an n-th Sunday, and a holiday label for a date. holidayName first looks up
 * fixed-date festivals by a numeric month-day key. If none matches, it checks April against the
 * Qingming day from solarTermHoliday, and May and June against the second and third Sunday from
 * nthSundayOfMonth. weekdayOfFirst takes a 0-based month; the other methods take 1-based months.
 */
package calendar;

import android.text.TextUtils;

import java.util.Calendar;

public class HolidayUtils {


    /**
     * @param month 月份(1 - 12)
     * @param index 第一个星期日之后再过的周数
     * @return 对应星期日是几号
     */
    public static int nthSundayOfMonth(int year, int month, int index) {
        int value = weekdayOfFirst(year, month - 1);
        // Sunday is mapped to 7 so that back = 8 - value: a month starting on Sunday gives 1, one
        // starting on Monday gives 7.
        value = value == 0 ? 7 : value;
        int back = 7 - value + 1;
        // Example: May 2021 starts on Saturday (6), so back is 2 and index 1 gives the 9th.
        return back + (index * 7);
    }

    /**
     * @param month 从0开始的月份
     * @return 这个月的1号星期几
     */
    public static int weekdayOfFirst(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Only the date is set; the time of day stays at the current clock time.
        calendar.set(year, month, 1);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one gives 0–6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int daysInMonth(int year, int month) {
        switch (month) {
            case 2:
                // Gregorian leap rule: 2024 and 2000 give 29, 1900 gives 28.
                return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0) ? 29 : 28;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
        }
        // Any month outside 1–12 gives -1.
        return -1;
    }

    public static String holidayName(int year, int month, int day) {
        String name = null;

        //按月-日计算
        int placeholder = 1;
        if (day >= 10) {
            placeholder = 2;
        }
        // Key is month*10 + day for days below 10, otherwise month*100 + day: 1 October gives 101,
        // 4 May gives 54, 25 December gives 1225.
        int key = (int) (month * Math.pow(10, placeholder)) + day;

        switch (key) {
            case 11:
                name = "元旦";
                break;
            case 61:
                name = "儿童节";
                break;
            case 214:
                name = "情人节";
                break;
            case 312:
                name = "植树节";
                break;
            case 54:
                name = "青年节";
                break;
            case 512:
                name = "护士节";
                break;
            case 71:
                name = "建党节";
                break;
            case 910:
                name = "教师节";
                break;
            // Evaluates to 81, the key for 1 August.
            case 71 + 10:
                name = "建军节";
                break;
            case 1111:
                name = "光棍节";
                break;
            case 101:
                name = "国庆节";
                break;
            case 1224:
                name = "平安夜";
                break;
            case 1225:
                name = "圣诞节";
                break;
            case 38:
                name = "妇女节";
                break;
            case 51:
                name = "劳动节";
                break;
            case 41:
                name = "愚人节";
                break;
            default:
                // Every switch branch assigns a non-null name, so the empty-check below sees ""
                // when nothing matched.
                name = "";
                break;
        }

        //当前关键月份和日期已经算出节日,直接跳出
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        //根据4、5、6月去计算节日,4月为清明
        if (month == 4) {
            // The April result is solarTermHoliday's, either the Qingming name or "".
            name = solarTermHoliday(year, day);
        } else if (month == 5) {
            // index 1 gives the second Sunday of May.
            int holidayDay = nthSundayOfMonth(year, month, 1);
            if (day == holidayDay) {
                name = "母亲节";
            }
        } else if (month == 6) {
            // index 2 gives the third Sunday of June.
            int holidayDay = nthSundayOfMonth(year, month, 2);
            if (day == holidayDay) {
                name = "父亲节";
            }
        }
        return name;
    }


    //计算清明节日期
    public static String solarTermHoliday(int year, int day) {
        String qingming;
        int getDay = 0;
        // Only days 4–6 are tested; any other day returns "".
        if ((day >= 4) && (day <= 6)) {
            if (year <= 1999) {
                int yearOffset = year - 1900;
                // yearOffset / 4 is integer division before the subtraction: for 1990 the offset
                // is 90, giving 21.798 + 5.59 - 22 = 5.388, so the 5th.
                getDay = (int) (yearOffset * 0.2422 + 5.59 - yearOffset / 4);
            } else {
                int yearOffset = year - 2000;
                // Example 2021: 21 * 0.2422 + 4.81 - 5 = 4.8962, cast to 4, so 4 April.
                getDay = (int) (yearOffset * 0.2422 + 4.81 - yearOffset / 4);
            }
            if (getDay == day) {
                qingming = "清明节";
            } else {
                qingming = "";
            }
        } else {
            qingming = "";
        }
        return qingming;
    }

}
