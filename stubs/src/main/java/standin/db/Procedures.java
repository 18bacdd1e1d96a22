// Stand-in for the bank's Oracle database (served by H2 in Oracle mode).
package standin.db;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Stand-in for the bank's Oracle database: the stored procedures the middleware calls with
 * prepareCall, as H2 Java functions. Each call is {call p(userid, amount, channel, OUT count,
 * OUT message)}; H2 reads OUT k from column k of the first row the function returns, and asks
 * for the columns alone (no rows) when the connection URL is "jdbc:columnlist:connection".
 */
public class Procedures {

	public static void register(Connection connection) throws SQLException {
		try (Statement st = connection.createStatement()) {
			st.execute("CREATE ALIAS IF NOT EXISTS pValidatePerdaylmt FOR 'standin.db.Procedures.pValidatePerdaylmt'");
			st.execute("CREATE ALIAS IF NOT EXISTS ptokenlmt FOR 'standin.db.Procedures.ptokenlmt'");
			st.execute("CREATE ALIAS IF NOT EXISTS pNonRegPrdPerdaylmt FOR 'standin.db.Procedures.pNonRegPrdPerdaylmt'");
		}
	}

	/** Per-day limit check: OUT 4 count of breaches (0 = within limit), OUT 5 message. */
	public static ResultSet pValidatePerdaylmt(Connection connection, String userId, String amount, String channel,
			BigDecimal count, String message) throws SQLException {
		throw new UnsupportedOperationException("not written yet");
	}

	/** Token requirement: OUT 4 count, OUT 5 'Y' when a token is required, else 'N'. */
	public static ResultSet ptokenlmt(Connection connection, String userId, String amount, String channel,
			BigDecimal count, String required) throws SQLException {
		throw new UnsupportedOperationException("not written yet");
	}

	/** Per-day limit check for the non-registered product: same outputs as pValidatePerdaylmt. */
	public static ResultSet pNonRegPrdPerdaylmt(Connection connection, String userId, String amount, String channel,
			BigDecimal count, String message) throws SQLException {
		throw new UnsupportedOperationException("not written yet");
	}
}
