package com.remettence.commons.data;

import com.remettence.commons.exceptions.EmptyListException;
import com.remettence.commons.exceptions.GeneralException;
import com.remettence.commons.exceptions.NullParameterException;
import com.remettence.commons.generic.WsRequest;
import com.remettence.commons.models.PeriodAnulment;

import java.util.List;

/**
 * Annulment periods. At most one is open (no ending date): the last one.
 */
public class PeriodAnulmentData extends AbstractData {

    public List<PeriodAnulment> loadPeriodAnulment(WsRequest request) throws EmptyListException, NullParameterException, GeneralException {
        // The request is not read; every period is returned in id order.
        return list(PeriodAnulment.class, "SELECT p FROM PeriodAnulment p ORDER BY p.id");
    }

    /**
     * The open period. Periods belong to nothing, so the open one is the last one whatever id is
     * given. None throws EmptyListException.
     */
    public PeriodAnulment lastPeriodAnulment(Long periodAnulmentId) throws EmptyListException, NullParameterException, GeneralException {
        // list throws when no period is open, so get(0) never meets an empty list. Among several
        // open periods, the latest beginningDate wins, then the higher id.
        return list(PeriodAnulment.class, "SELECT p FROM PeriodAnulment p WHERE p.endinnDate IS NULL ORDER BY p.beginningDate DESC, p.id DESC").get(0);
    }
}
