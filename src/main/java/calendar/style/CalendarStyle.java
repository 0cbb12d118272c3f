/*
 * Holds the display and selection settings for a calendar as one mutable object: flags for lunar
 * dates, holidays, other-month days and clicking, day lists, colours, sizes and a selection
 * background. Every setting lives in a public field with a default. The getters and setters read
 * and write those same fields, so callers may use either path and both see the same state.
 */
package calendar.style;

import android.graphics.Color;

import com.ralrazo.calendarview.R;

import java.util.List;
import java.util.Map;

public class CalendarStyle {
    public boolean showLunar = true; //是否显示农历
    public boolean showHoliday = true; //是否显示节假日
    public boolean showOtherMonth = true; //是否显示其他月份日期
    public boolean showClickable = true; //是否可以点击

    /**
     * Null until setRanges or a direct assignment stores a list, so readers must allow for null.
     * The class puts no rule on the length or order of each int array.
     */
    public List<int[]> ranges; //可选中日期范围
    public int[] selectedDays; //可选中的日期集合
    public int[] weekendDays; //周末日期集合
    public int[] disabledDays; //不可选的日期集合
    public int[] markColors; //标记日期颜色集合
    /**
     * No setter exists for extras, so it stays null unless a caller assigns the field directly.
     */
    public Map<String,String> extras;

    public boolean enableSelect = true;
    /**
     * Color.parseColor turns each six-digit hex string into a packed ARGB int with full alpha. The
     * colour setters store any int as given, with no check.
     */
    public int textColor = Color.parseColor("#000000");
    public int disabledColor = Color.parseColor("#999999");
    public int schemeColor = Color.parseColor("#EC9729");
    public int circleColor = Color.parseColor("#FFFFFF");
    /**
     * Size and radius are plain ints with no unit conversion or range check here; zero or a
     * negative value is kept as passed.
     */
    public int textSize = 14;
    public int circleRadius = 8;
    /**
     * Holds a drawable resource id from the generated R class, not a colour or a drawable object.
     */
    public int selectBackground = R.drawable.bg_select_circle;
    public int pageIndex = 0;

    public void setHolidays(int[] holidays) {
    }

    public void setShowOtherMonth(boolean showOtherMonth) {
        this.showOtherMonth = showOtherMonth;
    }

    public void setShowLunar(boolean showLunar) {
        this.showLunar = showLunar;
    }

    public void setShowHoliday(boolean showHoliday) {
        this.showHoliday = showHoliday;
    }

    public void setShowClickable(boolean showClickable) {
        this.showClickable = showClickable;
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to it show
     * through; the array setters behave the same way.
     */
    public void setRanges(List<int[]> ranges) {
        this.ranges = ranges;
    }

    public void setSelectedDays(int[] selectedDays) {
        this.selectedDays = selectedDays;
    }

    public void setEnableSelect(boolean enableSelect) {
        this.enableSelect = enableSelect;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public int getDisabledColor() {
        return disabledColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int[] getDisabledDays() {
        return disabledDays;
    }

    public int[] getWeekendDays() {
        return weekendDays;
    }

    public List<int[]> getRanges() {
        return ranges;
    }

    public int[] getMarkColors() {
        return markColors;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getTextSize() {
        return textSize;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public int[] getSelectedDays() {
        return selectedDays;
    }

    public boolean getShowOtherMonth() {
        return showOtherMonth;
    }

    public boolean getShowLunar() {
        return showLunar;
    }

    public boolean getShowHoliday() {
        return showHoliday;
    }

    public boolean getShowClickable() {
        return showClickable;
    }

    public boolean getEnableSelect() {
        return enableSelect;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setDisabledColor(int disabledColor) {
        this.disabledColor = disabledColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getSelectBackground() {
        return selectBackground;
    }

    public void setSelectBackground(int selectBackground) {
        this.selectBackground = selectBackground;
    }
}
