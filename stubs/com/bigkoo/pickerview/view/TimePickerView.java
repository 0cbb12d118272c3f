// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served):
// view.TimePickerView, wheels for year, month, day, hour, minute and second (those setType turns
// on) kept inside the range; each settled wheel reports the date to the change listener, and
// returnData() reports it to the select listener with the view passed to show().
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31);
        if (start.after(end)) {
            Calendar t = (Calendar) start.clone();
            start.setTimeInMillis(end.getTimeInMillis());
            end.setTimeInMillis(t.getTimeInMillis());
        }
        LinearLayout row = newRow();
        for (int i = 0; i < 6; i++) {
            values.add(new ArrayList<Integer>());
            final int index = i;
            wheels[i] = wheel(IDS[i], i, row);
            boolean on = options.type == null || (i < options.type.length && options.type[i]);
            wheels[i].setVisibility(on ? View.VISIBLE : View.GONE);
            if (options.labels != null && i < options.labels.length) {
                wheels[i].setLabel(options.labels[i]);
            }
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    Calendar picked = read();
                    fill(picked, index + 1);
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(read().getTime());
                    }
                }
            });
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    /** The date the wheels show. */
    private Calendar read() {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < 6; i++) {
            List<Integer> list = values.get(i);
            if (list.isEmpty()) {
                continue;
            }
            int v = list.get(Math.max(0, Math.min(wheels[i].getCurrentItem(), list.size() - 1)));
            if (i == 2) {
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(FIELDS[i], Math.min(v, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                c.set(FIELDS[i], i == 1 ? v - 1 : v);
            }
        }
        return c;
    }

    /** Rebuilds the wheels from the given one on so they hold only dates in range, keeping the choice. */
    private void fill(Calendar wanted, int from) {
        if (wanted.before(start)) {
            wanted = (Calendar) start.clone();
        } else if (wanted.after(end)) {
            wanted = (Calendar) end.clone();
        }
        Calendar prefix = Calendar.getInstance();
        prefix.clear();
        for (int i = 0; i < 6; i++) {
            int target = i == 1 ? wanted.get(FIELDS[i]) + 1 : wanted.get(FIELDS[i]);
            List<Integer> list = values.get(i);
            if (i >= from) {
                int lo;
                int hi;
                switch (i) {
                    case 0:
                        lo = start.get(Calendar.YEAR);
                        hi = end.get(Calendar.YEAR);
                        break;
                    case 1:
                        lo = 1;
                        hi = 12;
                        break;
                    case 2:
                        lo = 1;
                        hi = prefix.getActualMaximum(Calendar.DAY_OF_MONTH);
                        break;
                    case 3:
                        lo = 0;
                        hi = 23;
                        break;
                    default:
                        lo = 0;
                        hi = 59;
                        break;
                }
                list.clear();
                for (int v = lo; v <= hi; v++) {
                    Calendar probe = (Calendar) prefix.clone();
                    if (i == 2) {
                        probe.set(Calendar.DAY_OF_MONTH, v);
                    } else {
                        probe.set(FIELDS[i], i == 1 ? v - 1 : v);
                    }
                    if (inRange(probe, i)) {
                        list.add(v);
                    }
                }
                if (list.isEmpty()) {
                    list.add(target);
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(list));
                int index = list.indexOf(target);
                if (index < 0) {
                    index = target < list.get(0) ? 0 : list.size() - 1;
                }
                wheels[i].setCurrentItem(index);
            }
            int chosen = list.isEmpty() ? target : list.get(wheels[i].getCurrentItem());
            if (i == 2) {
                prefix.set(Calendar.DAY_OF_MONTH, Math.min(chosen, prefix.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                prefix.set(FIELDS[i], i == 1 ? chosen - 1 : chosen);
            }
            if (i == 1) {
                prefix.set(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /** Whether some moment of the period that the fields up to `level` fix lies in the range. */
    private boolean inRange(Calendar probe, int level) {
        Calendar lo = (Calendar) probe.clone();
        Calendar hi = (Calendar) probe.clone();
        for (int j = level + 1; j < 6; j++) {
            if (j == 2) {
                lo.set(Calendar.DAY_OF_MONTH, 1);
                hi.set(Calendar.DAY_OF_MONTH, hi.getActualMaximum(Calendar.DAY_OF_MONTH));
            } else if (j == 1) {
                lo.set(Calendar.MONTH, 0);
                hi.set(Calendar.MONTH, 11);
            } else {
                lo.set(FIELDS[j], 0);
                hi.set(FIELDS[j], j == 3 ? 23 : 59);
            }
        }
        hi.set(Calendar.MILLISECOND, 999);
        return !hi.before(start) && !lo.after(end);
    }

    public void setDate(Calendar date) {
        fill(date != null ? (Calendar) date.clone() : Calendar.getInstance(), 0);
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            start.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            end.setTimeInMillis(endDate.getTimeInMillis());
        }
        fill(read(), 0);
    }

    /**
     * This stub always returns false, unlike the library's TimePickerView, which has a lunar mode
     * and reports whether it is on.
     */
    public boolean isLunarCalendar() {
        return false;
    }

    public Date getTime() {
        return read().getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(read().getTime(), clickView);
        }
    }
}
