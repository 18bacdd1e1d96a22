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

	/**
	 * Per-day limit check: the day's total of the user's successful transfers on the channel
	 * (FUND_TRANSFER_TBL) plus amount, against the channel's daily limit (LIMIT_FEE_DETAILS,
	 * TXN_CODE channel, FEE_TYPE 'D'). OUT 4 is 1 when the limit is exceeded, else 0; OUT 5 the
	 * message.
	 */
	public static ResultSet pValidatePerdaylmt(Connection connection, String userId, String amount, String channel,
			BigDecimal count, String message) throws SQLException {
		return dayLimit(connection, userId, amount, channel, "D");
	}

	/** Token requirement: OUT 4 count, OUT 5 'Y' when a token is required, else 'N'. */
	public static ResultSet ptokenlmt(Connection connection, String userId, String amount, String channel,
			BigDecimal count, String required) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		for (String column : new String[] { "P1", "P2", "P3", "P4", "P5" }) {
			rs.addColumn(column, column.equals("P4") ? Types.NUMERIC : Types.VARCHAR, 20, 0);
		}
		if (isColumnList(connection)) {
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

	/**
	 * Per-day limit check for the non-registered product: as pValidatePerdaylmt, against the
	 * channel's FEE_TYPE 'N' limit.
	 */
	public static ResultSet pNonRegPrdPerdaylmt(Connection connection, String userId, String amount, String channel,
			BigDecimal count, String message) throws SQLException {
		return dayLimit(connection, userId, amount, channel, "N");
	}

	private static ResultSet dayLimit(Connection connection, String userId, String amount, String channel, String type)
			throws SQLException {
		BigDecimal limit = limit(connection, channel, type);
		if (limit != null && dayTotal(connection, userId, channel).add(new BigDecimal(amount)).compareTo(limit) > 0) {
			return answer(connection, userId, amount, channel, 1, "Daily transaction limit of " + limit.toPlainString() + " exceeded");
		}
		return answer(connection, userId, amount, channel, 0, "SUCCESS");
	}

	private static BigDecimal limit(Connection connection, String channel, String type) throws SQLException {
		if (isColumnList(connection)) {
			return null;
		}
		try (PreparedStatement ps = connection.prepareStatement("SELECT VALUE FROM LIMIT_FEE_DETAILS WHERE TXN_CODE=? AND FEE_TYPE=?")) {
			ps.setString(1, channel);
			ps.setString(2, type);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? new BigDecimal(rs.getString(1)) : null;
			}
		}
	}

	private static BigDecimal dayTotal(Connection connection, String userId, String channel) throws SQLException {
		try (PreparedStatement ps = connection.prepareStatement("SELECT COALESCE(SUM(CAST(TRNS_AMT AS DECIMAL(20,2))),0) FROM FUND_TRANSFER_TBL "
				+ "WHERE UPPER(USERID)=UPPER(?) AND CHANNEL=? AND RESPONSECODE='00' AND TRUNC(TRANS_DATE)=TRUNC(SYSDATE)")) {
			ps.setString(1, userId);
			ps.setString(2, channel);
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				return rs.getBigDecimal(1);
			}
		}
	}

	private static boolean isColumnList(Connection connection) throws SQLException {
		return "jdbc:columnlist:connection".equals(connection.getMetaData().getURL());
	}

	/** The IN values in columns 1-3, OUT 4 and 5 in columns 4 and 5; no row for a column list. */
	private static ResultSet answer(Connection connection, String userId, String amount, String channel, int count,
			String message) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("USERID", Types.VARCHAR, 100, 0);
		rs.addColumn("AMOUNT", Types.VARCHAR, 50, 0);
		rs.addColumn("CHANNEL", Types.VARCHAR, 50, 0);
		rs.addColumn("OUTCOUNT", Types.NUMERIC, 10, 0);
		rs.addColumn("OUTMSG", Types.VARCHAR, 500, 0);
		if (!isColumnList(connection)) {
			rs.addRow(userId, amount, channel, BigDecimal.valueOf(count), message);
		}
		return rs;
	}
}
