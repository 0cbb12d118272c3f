package app.trade;

import app.contract.ContractDao;
import app.contract.model.ContractCodeData;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;

import chart.model.TimerAxis2;

/**
 * Trade dates and opening windows of contracts, worked out on the device from the sessions the
 * contract's static data holds (see TimerAxis2.build for the duration format). Holidays are not
 * known here: the server's trade date bundle (LastTradeDateModel) corrects them.
 */
public class TimeUtil {

    /** Minutes before the first session in which a contract counts as opening. */
    private static final int PRE_OPEN_MINUTES = 15;

    private TimeUtil() {
    }

    /**
     * The trade date the clock is in now for the contract, at the start of that day in the
     * contract's time zone. After the day's last session a contract with a night session (a
     * negative duration value) is already in the next trade date; Saturday and Sunday roll on to
     * Monday. Null when the contract or its sessions are unknown.
     */
    public static DateTime getTradeDate(String marketId, String instrumentID) {
        ContractCodeData contract = findContract(instrumentID);
        if (contract == null) {
            return null;
        }
        int[] duration = contract.getDuration();
        if (duration == null || duration.length < 2) {
            return null;
        }
        DateTimeZone zone = DateTimeZone.forOffsetHours(contract.getTimezone());
        DateTime now = DateTime.now(zone);
        DateTime date = now.withTimeAtStartOfDay();
        boolean nightSession = false;
        int dayClose = 0;
        for (int value : duration) {
            if (value < 0) {
                nightSession = true;
            } else {
                dayClose = Math.max(dayClose, value);
            }
        }
        int nowValue = now.getHourOfDay() * 100 + now.getMinuteOfHour();
        if (nightSession && nowValue >= dayClose) {
            date = date.plusDays(1);
        }
        return skipWeekend(date);
    }

    /**
     * True in the minutes just before the contract's first session of its trade date opens.
     */
    public static boolean isInStartTradeTime(String marketId, String instrumentID) {
        DateTime tradeDate = getTradeDate(marketId, instrumentID);
        if (tradeDate == null) {
            return false;
        }
        ContractCodeData contract = findContract(instrumentID);
        DateTime lastTradeDate = previousWeekday(tradeDate);
        TimerAxis2 axis = TimerAxis2.build(contract.getTimezone(), tradeDate, lastTradeDate, contract.getDuration());
        if (axis == null || axis.getSessions().isEmpty()) {
            return false;
        }
        DateTime open = axis.getSessions().get(0).getStart();
        DateTime now = DateTime.now(open.getZone());
        return !now.isBefore(open.minusMinutes(PRE_OPEN_MINUTES)) && now.isBefore(open);
    }

    private static ContractCodeData findContract(String instrumentID) {
        if (instrumentID == null) {
            return null;
        }
        ContractCodeData contract = ContractDao.getInstance().getContractByInstrumentId(instrumentID);
        if (contract == null || contract.getStaticData() == null || contract.getStaticData().getTradeTime() == null) {
            return null;
        }
        return contract;
    }

    private static DateTime skipWeekend(DateTime date) {
        while (date.getDayOfWeek() == DateTimeConstants.SATURDAY || date.getDayOfWeek() == DateTimeConstants.SUNDAY) {
            date = date.plusDays(1);
        }
        return date;
    }

    private static DateTime previousWeekday(DateTime date) {
        DateTime day = date.minusDays(1);
        while (day.getDayOfWeek() == DateTimeConstants.SATURDAY || day.getDayOfWeek() == DateTimeConstants.SUNDAY) {
            day = day.minusDays(1);
        }
        return day;
    }
}
