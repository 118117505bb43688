/*
 * Keeps the settings for one MySQL database and a single JDBC connection built from them; connect
 * must run before query or update, which both use that connection.
 */
package de.zalravik.plugins.cookieclicker.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * One connection to jdbc:mysql://hostname/database, opened by connect().
 */
public class MySQL {

    private String hostname;
    private String database;
    private String username;
    private String password;
    private Connection connection;

    public MySQL(String hostname, String database, String username, String password) {
        this.hostname = hostname;
        this.database = database;
        this.username = username;
        this.password = password;
    }

    public void connect() {
        try {
            // A failure only prints the stack trace; if no connection was made before, connection
            // stays null and query or update then throw NullPointerException.
            connection = DriverManager.getConnection("jdbc:mysql://" + hostname + "/" + database, username, password);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * The statement closes with the returned ResultSet.
     */
    public ResultSet query(String sql) throws SQLException {
        Statement st = connection.createStatement();
        st.closeOnCompletion();
        return st.executeQuery(sql);
    }

    public void update(String sql) throws SQLException {
        // try-with-resources closes the statement after the update, even when the update throws.
        try (Statement st = connection.createStatement()) {
            st.executeUpdate(sql);
        }
    }
}
