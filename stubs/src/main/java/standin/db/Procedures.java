// Stand-in for the bank's Oracle database (served by H2 in Oracle mode).
package standin.db;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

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
		SimpleResultSet rs = new SimpleResultSet();
		for (String column : new String[] { "P1", "P2", "P3", "P4", "P5" }) {
			rs.addColumn(column, column.equals("P4") ? Types.NUMERIC : Types.VARCHAR, 20, 0);
		}
		if (connection.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
			return rs;
		}
		// A token is required once today's successful transfers plus this amount pass the
		// channel's limit in TOKEN_LIMIT_TBL (no limit row: always required).
		BigDecimal total = new BigDecimal(amount.trim());
		int transfers = 0;
		try (PreparedStatement ps = connection.prepareStatement("SELECT TRNS_AMT FROM FUND_TRANSFER_TBL WHERE upper(USERID)=upper(?)"
				+ " AND CHANNEL=? AND RESPONSECODE='00' AND TRUNC(TRANS_DATE)=TRUNC(SYSDATE)")) {
			ps.setString(1, userId);
			ps.setString(2, channel);
			ResultSet done = ps.executeQuery();
			while (done.next()) {
				total = total.add(new BigDecimal(done.getString(1).trim()));
				transfers++;
			}
		}
		String token = "Y";
		try (PreparedStatement ps = connection.prepareStatement("SELECT TOKEN_LMT FROM TOKEN_LIMIT_TBL WHERE CHANNEL=?")) {
			ps.setString(1, channel);
			ResultSet limit = ps.executeQuery();
			if (limit.next() && total.compareTo(new BigDecimal(limit.getString(1).trim())) <= 0) {
				token = "N";
			}
		}
		rs.addRow(userId, amount, channel, BigDecimal.valueOf(transfers), token);
		return rs;
	}

	/** Per-day limit check for the non-registered product: same outputs as pValidatePerdaylmt. */
	public static ResultSet pNonRegPrdPerdaylmt(Connection connection, String userId, String amount, String channel,
			BigDecimal count, String message) throws SQLException {
		throw new UnsupportedOperationException("not written yet");
	}
}
