package com.remettence.commons.data;

import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.exceptions.RegisterNotFoundException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.NoWorkingDays;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Non-working days. A date is a non-working day while its row has status true.
 */
public class NoWorkingDaysData extends AbstractData {

    /**
     * Tells if a date is a non-working day. It throws no checked exception: a database failure
     * reaches the caller as an IllegalStateException.
     */
    public Boolean checkIfNonWorkingDay(int day, int month, int year) {
        try {
            // A date whose row has status false or null counts as a working day.
            return !query(NoWorkingDays.class, "SELECT n FROM NoWorkingDays n WHERE n.date = ?1 AND n.status = true",
                    date(day, month, year)).isEmpty();
        } catch (GeneralException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * Creates the row of a date, or updates it when the date has one.
     */
    public NoWorkingDays setNoWorkingDay(int day, int month, int year, Boolean status, String description)
            throws NullParameterException, GeneralException {
        Date date = date(day, month, year);
        List<NoWorkingDays> rows = query(NoWorkingDays.class, "SELECT n FROM NoWorkingDays n WHERE n.date = ?1", date);
        // An existing row for the date is updated rather than duplicated; if the date has several
        // rows, only the first returned is updated.
        NoWorkingDays noWorkingDays = rows.isEmpty() ? new NoWorkingDays() : rows.get(0);
        noWorkingDays.setDate(date);
        noWorkingDays.setStatus(status);
        noWorkingDays.setDescription(description);
        return save(noWorkingDays);
    }

    public List<NoWorkingDays> loadNoWorkingDays(WsRequest request)
            throws EmptyListException, RegisterNotFoundException, NullParameterException, GeneralException {
        // The request is not read; every row is returned, earliest date first.
        return list(NoWorkingDays.class, "SELECT n FROM NoWorkingDays n ORDER BY n.date");
    }

    private Date date(int day, int month, int year) {
        // Calendar months count from 0, so month 3 becomes March. The time is midnight in the
        // default time zone. Out-of-range values roll over; for example, day 0 gives the last day
        // of the previous month.
        return new GregorianCalendar(year, month - 1, day).getTime();
    }
}
