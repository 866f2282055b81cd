package com.lormelor.ws.remittance.services;

import com.remettence.commons.data.AbstractData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the webapp (web.xml and sun-jaxws.xml) in an in-process Jetty, gives every test a database
 * of its own with one account, and posts SOAP requests to the endpoints.
 */
public abstract class WebServiceTest {

    /**
     * These are static, so one server and one database counter serve every test class run in the
     * same JVM.
     */
    private static Server server;
    private static int port;
    private static int databases;
    private String url;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // The webapp starts against a database of its own. H2's DB_CLOSE_DELAY=-1 keeps an
            // in-memory database alive after its last connection closes.
            System.setProperty("remittance.db.url", "jdbc:h2:mem:start;DB_CLOSE_DELAY=-1");
            // Port 0 lets the system pick a free port, which is read back from the connector
            // below.
            server = new Server(0);
            WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
            // With parent priority, the webapp loads classes from the test classpath first. The
            // tests therefore see the same AbstractData and the same static flags as the
            // endpoints.
            webapp.setParentLoaderPriority(true);
            server.setHandler(webapp);
            server.start();
            port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
    }

    @Before
    public void newDatabase() throws SQLException {
        // A new name each time, e.g. test1, test2, so no rows carry over between tests.
        url = "jdbc:h2:mem:test" + (++databases) + ";DB_CLOSE_DELAY=-1";
        System.setProperty("remittance.db.url", url);
        // This comes after the property is set, because the users insert right after needs the
        // tables on this url.
        AbstractData.getEntityManagerFactory();
        sql("INSERT INTO users (login, password, firstName, lastName, enabled) VALUES ('operator', 'secret', 'Ana', 'Perez', TRUE)");
    }

    /**
     * Runs SQL statements on the test's database.
     */
    protected void sql(String... statements) throws SQLException {
        // "sa" with an empty password is H2's default account. Each call opens its own connection,
        // and the rows stay because of DB_CLOSE_DELAY.
        try (Connection connection = DriverManager.getConnection(url, "sa", ""); Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }

    /**
     * The first column of the first row of a query on the test's database, as text.
     */
    protected String query(String sql) throws SQLException {
        try (Connection connection = DriverManager.getConnection(url, "sa", "");
                ResultSet rows = connection.createStatement().executeQuery(sql)) {
            // Gives null when the query returns no row.
            return rows.next() ? rows.getString(1) : null;
        }
    }

    /**
     * Posts an operation of an endpoint (the class name) with its arguments arg0, arg1, ... in
     * order; a null argument is left out. Returns the answer's XML.
     */
    protected String call(String endpoint, String operation, Object... args) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            // A left-out argument keeps the others' positions: (null, "secret") sends only
            // <arg1>secret</arg1>.
            if (args[i] != null) {
                body.append("<arg").append(i).append('>').append(args[i]).append("</arg").append(i).append('>');
            }
        }
        String envelope = "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:s=\"http://services.remittance.ws.lormelor.com/\">"
                + "<e:Body><s:" + operation + ">" + body + "</s:" + operation + "></e:Body></e:Envelope>";
        // The address is the endpoint name plus "Service", e.g. /WSRemittenceService.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/" + endpoint + "Service").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // SOAP 1.1 expects the SOAPAction header, even if it is empty.
        connection.setRequestProperty("SOAPAction", "\"\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(envelope.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream on a 4xx or 5xx status, so faults are read
        // from the error stream.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                answer.write(buffer, 0, n);
            }
            return answer.toString("UTF-8");
        }
    }

    /**
     * Signs in as the test's account and returns the token.
     */
    protected String login() throws IOException {
        return value(call("WSRemittence", "loginWS", "operator", "secret"), "token");
    }

    /**
     * The texts of the elements of a name, in document order.
     */
    protected static List<String> values(String xml, String element) {
        List<String> values = new ArrayList<String>();
        // This only matches elements without attributes or prefixes whose text holds no '<'. The
        // element name goes into the pattern as is. Callers cut the XML at a parent tag first to
        // reach a nested name.
        Matcher matcher = Pattern.compile("<" + element + ">([^<]*)</" + element + ">").matcher(xml);
        while (matcher.find()) {
            values.add(matcher.group(1));
        }
        return values;
    }

    /**
     * The text of the first element of a name, or null.
     */
    protected static String value(String xml, String element) {
        List<String> values = values(xml, element);
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * This is the first <code> in the answer.
     */
    protected static String code(String xml) {
        return value(xml, "code");
    }
}
