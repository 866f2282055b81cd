package com.lormelor.ws.remittance;

import com.remettence.commons.data.AbstractData;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Opens the database when the web services start, so that a first start creates its tables.
 */
public class DatabaseListener implements ServletContextListener {

    @Override
    public void contextInitialized(ServletContextEvent event) {
        // Only builds the factory and keeps no reference to it. A failure to open the database is
        // thrown from here, at start.
        AbstractData.getEntityManagerFactory();
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {
    }
}
