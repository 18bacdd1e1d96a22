package standin;

import java.io.IOException;
import java.net.BindException;

/** Starts the stand-ins in-process once per test JVM, on the port the settings point at. */
public final class TestStandIns {
	private TestStandIns() {
	}

	public static void start() throws IOException {
		try {
			StandIns.start(StandIns.DEFAULT_PORT);
		} catch (BindException e) {
			throw new IllegalStateException("Port " + StandIns.DEFAULT_PORT + " is in use: stop the running stand-ins (standin.StandIns)"
					+ " before the tests, which start their own", e);
		}
	}
}
