/*
 * Builds month grids of DayMark cells for a calendar view and provides date parsing, formatting
 * and arithmetic helpers. buildMonthDays asks HolidayUtils for the weekday of the 1st and for
 * month lengths. It fills the days before the 1st with the end of the previous month and the days
 * after the month with the start of the next. createDay labels each cell either with lunar text
 * from LunarCalendar or with an entry from a caller's per-date map. Public methods take 1-based
 * months and subtract one before calling HolidayUtils.weekdayOfFirst or LunarCalendar.lunarHint,
 * which take 0-based months.
 */
package calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import calendar.style.DayMark;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CalendarUtils {

    /**
     * Shared "yyyy.MM" formatter used by formatMonth; being static, every caller shares one
     * instance.
     */
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM");

    static {
        new SimpleDateFormat("yyyy年MM月");
    }

    public static  SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    /**
     * Shared by parseDate, formatDay and lastYearDate, so changing the pattern changes both
     * parsing and output; splitDate and extractMonth also expect this dotted layout.
     */
    public static  SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * @param date 格式为"yyyy.MM.dd"
     * @return 返回解析日期
     */
    public static long parseDate(String date) {
        long parseDate = 0;
        try {
            // Unset fields default to zero, so the result is midnight in the default time zone; on
            // a ParseException the trace is printed and 0 is returned, e.g. "2021-05-09" gives 0
            // because the pattern expects dots.
            parseDate = dayFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parseDate;
    }

    /**
     * @param date 格式为"YYYY"“MM”或“YYYY”“MM”“dd”,年、月、日的数字顺序排列
     * @return 传参对应的时间戳
     */
    public static long toMillis(int[] date) {
        return buildMillis(date, false);
    }

    /**
     * @param date 格式为"YYYY"“MM”或“YYYY”“MM”“dd”,年、月、日的数字顺序排列
     * @return 传参对应的时间戳
     */
    public static long buildMillis(int[] date, boolean utc) {
        // A two-element array means day 1. date[1] is 1-based and is shifted for Calendar.set,
        // which counts months from 0. The time of day is not reset and stays at the current time.
        int day = date.length == 2 ? 01 : date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.set(date[0], date[1] - 1, day);
        return calendar.getTimeInMillis();
    }

    /**
     * @return 补0
     */
    public static String padTwo(int value) {
        // Pads single digits: 7 becomes "07", while 12 stays "12".
        if (value < 10) {
            return "0" + value;
        } else {
            return value + "";
        }
    }

    /**
     * @return 返回"YYYY"”.“MM”.“dd”形式日期
     */
    public static String formatDay(long timeMillis) {
        String date = "--";
        try {
            // If formatting throws, the "--" placeholder is returned instead of propagating the
            // exception.
            date = dayFormat.format(timeMillis);
        } catch (Exception ignore) {
        }

        return date;
    }


    /**
     * @return 返回"YYYY".“MM“格式的日期
     */
    public static String formatMonth(long timeMillis) {
        String date = "--";
        try {
            date = monthFormat.format(timeMillis);
        } catch (Exception ignore) {
        }
        return date;
    }

    /**
     * @return 返回"YYYY"的年份
     */
    public static String formatYear(long timeMillis) {
        String time = "--";
        try {
            time = yearFormat.format(timeMillis);
        } catch (Exception ignore) {
        }
        return time;
    }

    //构建本月的一天
    public static DayMark buildDay(int year, int month, int day) {
        // count 1 marks the day as part of the displayed month, and the null map makes createDay
        // use lunar labels.
        return createDay(year, month, day, 1, null);
    }

    //去年的今天
    public static String lastYearDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        Date time = cal.getTime();
        try {
            // Calendar.add clamps an invalid day, so on 29 February the result is 28 February of
            // the year before.
            cal.add(Calendar.YEAR, -1);
            time = cal.getTime();
        } catch (Exception ignore) {
        }
        return dayFormat.format(time);
    }

    //上一年
    public static int previousYear() {
        // The year is read back from the "yyyy" text of the current time in the default time zone,
        // then decremented.
        String currentYear = formatYear(System.currentTimeMillis());
        int year = parseIntSafe(currentYear);
        return --year;
    }


    /**
     * @return 构建每月的日历
     */
    public static List<DayMark> buildMonthDays(int year, int month, Map<String, String> map) {
        List<DayMark> dayMarks = new ArrayList<>();

        // 0 is Sunday through 6 Saturday; since the grid starts on Sunday this is also the number
        // of leading cells from the previous month.
        int startPosition = HolidayUtils.weekdayOfFirst(year, month - 1);

        int previousYear = year, previousMonth = month - 1;
        // January wraps to December of the prior year so daysInMonth receives a month in 1–12.
        if (month == 1) {
            previousYear = year - 1;
            previousMonth = 12;
        }

        int previousMonthDays = HolidayUtils.daysInMonth(previousYear, previousMonth);
        int currentMonthDays = HolidayUtils.daysInMonth(year, month);

        int nextYear = year, nextMonth = month + 1;
        // December wraps to January of the next year, mirroring the previous-month case.
        if (month == 12) {
            nextYear = year + 1;
            nextMonth = 1;
        }

        for (int i = 0; i < startPosition; i++) {
            //前一个月的最后几天
            DayMark day = createDay(previousYear, previousMonth, previousMonthDays - startPosition + 1 + i, 0, map);
            dayMarks.add(day);
        }

        for (int i = 0; i < currentMonthDays; i++) {
            DayMark day = createDay(year, month, 1 + i, 1, map);
            dayMarks.add(day);
        }

        // The grid is padded to whole weeks: a 31-day month starting Friday (5) needs 36 cells,
        // weeksInMonth returns 6, so 42 - 31 - 5 = 6 days of the next month follow.
        int totalPosition = weeksInMonth(year, month) * 7;
        int nextMonthDays = totalPosition - currentMonthDays - startPosition;
        for (int i = 0; i < nextMonthDays; i++) {
            //下一个月第一天起
            DayMark day = createDay(nextYear, nextMonth, 1 + i, 2, map);
            dayMarks.add(day);
        }

        return dayMarks;

    }

    /**
     * @return 计算要在日历控件上使用多少周
     */
    public static int weeksInMonth(int year, int month) {
        // weekdayOfFirst expects a 0-based month, hence month - 1.
        int firstPosition = HolidayUtils.weekdayOfFirst(year, month - 1);
        int days = HolidayUtils.daysInMonth(year, month);
        int total = days + firstPosition;
        int avg = total / 7;
        // Ceiling division of the used cells by 7: 30 days plus 3 leading cells is 33, giving 4
        // full weeks plus 1, so 5.
        if (total % 7 != 0) {
            avg += 1;
        }
        // Four weeks happens only for a 28-day February starting on Sunday, e.g. February 2015;
        // bumping to 5 makes buildMonthDays add 7 days of March.
        if (avg == 4) {
            //将4周增加到5周
            avg=5;
        }
        return avg;
    }


    public static int dpToPx(Context context, int dp) {
        // The product is truncated, not rounded: 10 dp at density 2.625 is 26.25, giving 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int toPixels(Context context, int dp) {
        // applyDimension yields the same dp times density value as a float, which the cast
        // truncates.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, int sp) {
        // scaledDensity includes the user's font-size setting, so sp sizes follow the system text
        // scale.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale);
    }

    //count: 0 上个月, 1 本月, 2 下个月
    public static DayMark createDay(int year, int month, int day, int count, Map<String, String> map) {
        DayMark mark = new DayMark();
        mark.setRgb(year, month, day);
        //两种模式,一种显示农历,一种显示map中对应日期的标注
        if (map == null) {
            // lunarLabels must return at least three entries: the first two become the labels and
            // the third the tag.
            String[] lunar = LunarCalendar.lunarLabels(year, month, day);
            mark.setLabels(new String[]{lunar[0], lunar[1]});
            mark.setTag(lunar[2]);
        } else {
            //显示map中包含的日期
            if (map.containsKey(year + "." + month + "." + day)) {
                mark.setLabels(new String[]{"", map.get(year + "." + month + "." + day), ""});
            } else {
                mark.setLabels(new String[]{"", "", ""});
            }
        }

        mark.setCount(count);
        // lunarHint receives a 0-based month, unlike lunarLabels above.
        mark.setHint(LunarCalendar.lunarHint(year, month - 1, day));

        if (count == 0) {
            mark.setText(HolidayUtils.holidayName(year, month, day));
        } else {
            mark.setText(HolidayUtils.holidayName(year, month, day));
        }


        return mark;
    }

    public static int[] plusMonths(int increase, int year, int month) {
        int targetYear = year;
        int targetMonth = month;
        int yearIncrease = increase / 12;
        // Example: increase 14 from November 2020 gives yearIncrease 1 and monthIncrease 2, so
        // targetMonth 13 exceeds 12 and the result is {2022, 1}.
        int monthIncrease = increase % 12;
        targetYear += yearIncrease;
        targetMonth += monthIncrease;
        if (targetMonth > 12) {
            targetYear++;
            targetMonth = targetMonth % 12;
        }
        return new int[]{targetYear, targetMonth};
    }

    public static  int parseIntSafe(String value){
        // A failed parse returns -1, which is indistinguishable from parsing "-1".
        int result=-1;
        try {
            result= Integer.parseInt(value);

        }catch (Exception ignore){
        }
        return result;
    }

    public static int[] splitDate(String date){
        int []  info=null;
        if (!TextUtils.isEmpty(date)) {
            // The dot is regex-escaped so it splits on literal dots: "2021.05.09" becomes {2021,
            // 5, 9}, and null or empty input returns null.
            String[] split = date.split("\\.");
            info = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                // A non-numeric part throws NumberFormatException, which is not caught here.
                info[i]=Integer.valueOf(split[i]);
            }
        }
        return info;
    }

    public static int monthsBetween(int startYear, int startMonth, int endYear, int endMonth) {
        // Positive when the start is later: (2021, 3) against (2020, 11) gives 24255 - 24251 = 4.
        return startYear * 12 + startMonth - (endYear * 12 + endMonth);
    }

    public static String extractMonth(String date) {
        if (!TextUtils.isEmpty(date)&&date.length()>=7) {
            // Characters 5–6 hold the month in "yyyy.MM..." text: "2021.05.09" gives "05", and
            // input shorter than 7 chars gives "".
            return date.substring(5, 7);
        }
        return "";

    }
}
