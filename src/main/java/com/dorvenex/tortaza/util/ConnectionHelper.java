/*
 * Opens database connections and closes JDBC resources without throwing. The URL and credentials
 * come from the configs/Services bundle, loaded when the class is initialised. Because each
 * connection has auto-commit off, each caller must commit or roll back its own work.
 */
package com.dorvenex.tortaza.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Opens connections to the bank's database (settings db.url, db.user, db.password) and closes
 * JDBC resources quietly. Connections come with auto-commit off: every DAO commits itself.
 */
public class ConnectionHelper {

	private static Logger logger = Logger.getLogger(ConnectionHelper.class);
	/**
	 * If the bundle cannot be found, class initialisation fails and the class cannot be used.
	 */
	private static ResourceBundle resbun = ResourceBundle.getBundle("configs/Services");

	public static Connection getConnection() throws SQLException {
		Connection connection = DriverManager.getConnection(resbun.getString("db.url"),
				resbun.getString("db.user"), resbun.getString("db.password"));
		// Nothing a caller writes is kept until that caller calls commit on this connection.
		connection.setAutoCommit(false);
		return connection;
	}

	/**
	 * Failures are logged, not thrown, so these methods can be called in finally blocks without
	 * hiding the original exception.
	 */
	public static void closeConnection(Connection connection) {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (Exception e) {
			logger.error("closeConnection failed", e);
		}
	}

	public static void closePreparedStatement(PreparedStatement pstmt) {
		closeStatement(pstmt);
	}

	public static void closeStatement(PreparedStatement stmt) {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e) {
			logger.error("closeStatement failed", e);
		}
	}

	public static void closeCallableStatement(CallableStatement cstmt) {
		// CallableStatement extends PreparedStatement, so it is closed through the same method.
		closeStatement(cstmt);
	}

	public static void closeResultSet(ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (Exception e) {
			logger.error("closeResultSet failed", e);
		}
	}
}
