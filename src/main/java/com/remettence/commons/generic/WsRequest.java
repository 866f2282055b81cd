package com.remettence.commons.generic;

import java.util.Map;

/**
 * What an endpoint hands a data method: one parameter, the id of a record, or a map of named
 * parameters.
 */
public class WsRequest {

    /**
     * Either field may be null; nothing here requires that one of them is set.
     */
    private Long param;
    private Map<String, Object> params;

    public Long getParam() {
        return param;
    }

    public void setParam(Long param) {
        this.param = param;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
