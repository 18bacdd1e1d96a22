// Stand-in for the bank's Oracle database (served by H2 in Oracle mode).
package standin.db;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Stand-in for the bank's Oracle database: a JDBC driver for "jdbc:oracle:" URLs that serves H2
 * in Oracle mode. By default the data lives in a file database shared between processes
 * (directory from system property standin.db.dir, default ./data); with -Dstandin.db.mem=true
 * it is an in-memory database that starts fresh in each JVM (tests). The first connection in a
 * JVM creates db/schema.sql and loads standin/seed.sql when the schema is missing, and registers
 * the stored procedures. Connections are wrapped so that the two Oracle date idioms H2 computes
 * differently are rewritten before H2 sees them.
 */
public class OracleStandInDriver implements Driver {

	static {
		try {
			DriverManager.registerDriver(new OracleStandInDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private static final org.h2.Driver H2 = new org.h2.Driver();
	private static boolean prepared;

	/** sysdate-(5/1440): Oracle divides exactly, H2 divides integers; 5/1440 becomes 5.0/1440. */
	private static final Pattern DAY_FRACTION = Pattern.compile("(?i)(sysdate\\s*-\\s*\\(\\s*\\d+)(\\s*/)");
	/** (sysdate-COL): Oracle gives days as a number, H2 an interval; it becomes the number of days. */
	private static final Pattern DATE_MINUS_DATE = Pattern.compile("(?i)\\(\\s*sysdate\\s*-\\s*([a-z_][a-z0-9_$#.]*)\\s*\\)");
	/**
	 * decode(X,'v',COL,0) and nvl(decode(...),0): Oracle gives the type of the first result (COL,
	 * text), H2 the widest (a number, failing on text such as '52.5'); the number default becomes text.
	 */
	private static final Pattern DECODE_NUMBER_DEFAULT = Pattern.compile("(?i)(decode\\s*\\(\\s*[a-z0-9_.]+\\s*,\\s*'[^']*'\\s*,\\s*[a-z_][a-z0-9_.]*\\s*,\\s*)(\\d+)(\\s*\\))");
	private static final Pattern NVL_DECODE_NUMBER_DEFAULT = Pattern.compile("(?i)(nvl\\s*\\(\\s*decode\\s*\\([^()]*\\)\\s*,\\s*)(\\d+)(\\s*\\))");

	static String adapt(String sql) {
		if (sql == null) {
			return null;
		}
		sql = DAY_FRACTION.matcher(sql).replaceAll("$1.0$2");
		sql = DECODE_NUMBER_DEFAULT.matcher(sql).replaceAll("$1'$2'$3");
		sql = NVL_DECODE_NUMBER_DEFAULT.matcher(sql).replaceAll("$1'$2'$3");
		return DATE_MINUS_DATE.matcher(sql).replaceAll("(extract(epoch from (sysdate-$1))/86400)");
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:oracle:");
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Connection connection = H2.connect(h2Url(), info);
		try {
			prepare(connection);
		} catch (SQLException | RuntimeException e) {
			connection.close();
			throw e;
		}
		return (Connection) wrap(connection, Connection.class);
	}

	private static String h2Url() {
		if (Boolean.getBoolean("standin.db.mem")) {
			return "jdbc:h2:mem:tortaza;MODE=Oracle;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE";
		}
		String dir = new File(System.getProperty("standin.db.dir", "./data")).getAbsolutePath();
		return "jdbc:h2:file:" + dir + "/tortaza;MODE=Oracle;AUTO_SERVER=TRUE;NON_KEYWORDS=VALUE";
	}

	private static synchronized void prepare(Connection connection) throws SQLException {
		if (prepared) {
			return;
		}
		try (Statement st = connection.createStatement()) {
			boolean exists;
			try (ResultSet rs = connection.getMetaData().getTables(null, null, "MOB_CUSTOMER_MASTER", null)) {
				exists = rs.next();
			}
			if (!exists) {
				st.execute("RUNSCRIPT FROM 'classpath:/db/schema.sql' CHARSET 'UTF-8'");
				st.execute("RUNSCRIPT FROM 'classpath:/standin/seed.sql' CHARSET 'UTF-8'");
			}
			// Oracle's TO_NUMBER(text), which H2 lacks (WalletDao.getwaletactfee uses it).
			st.execute("CREATE ALIAS IF NOT EXISTS TO_NUMBER FOR 'standin.db.OracleStandInDriver.toNumber'");
		}
		Procedures.register(connection);
		prepared = true;
	}

	public static BigDecimal toNumber(String text) {
		return text == null ? null : new BigDecimal(text.trim());
	}

	/** A proxy that adapts every SQL string given to the connection or its plain statements. */
	private static Object wrap(Object target, Class<?> type) {
		InvocationHandler handler = (proxy, method, args) -> {
			if (args != null && args.length > 0 && args[0] instanceof String
					&& method.getName().matches("prepareStatement|prepareCall|nativeSQL|execute.*|addBatch")) {
				args[0] = adapt((String) args[0]);
			}
			try {
				Object result = method.invoke(target, args);
				return "createStatement".equals(method.getName()) ? wrap(result, Statement.class) : result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		};
		return Proxy.newProxyInstance(OracleStandInDriver.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
